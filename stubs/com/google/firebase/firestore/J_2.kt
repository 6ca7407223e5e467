// Stand-in for Firestore's MetadataChanges (renamed).
package com.google.firebase.firestore

enum class J_2 { INCLUDE, EXCLUDE }
