// Stand-in for com.google.firebase.firestore.auth.User (Firestore is not served), named by case 17 of
// the merged unnamed.SwitchingRunnable.
package com.google.firebase.firestore.auth

class User(@JvmField val uid: String?)
