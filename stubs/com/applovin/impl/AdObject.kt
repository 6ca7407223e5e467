// Stand-in for the ad SDK's ad object: records the SDK calls it is handed.
package com.applovin.impl

open class v4_2 : standin.Calls()
