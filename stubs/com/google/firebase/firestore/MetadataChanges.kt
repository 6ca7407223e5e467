// Stand-in for Firestore's MetadataChanges.
package com.google.firebase.firestore

enum class MetadataChanges { INCLUDE, EXCLUDE }
