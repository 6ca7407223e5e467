// Stand-in for an AppLovin SDK mediated ad (renamed).
package com.applovin.impl

open class s2_2
