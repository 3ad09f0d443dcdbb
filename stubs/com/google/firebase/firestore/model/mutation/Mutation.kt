// Stand-in for com.google.firebase.firestore.model.mutation.Mutation (Firestore is not served),
// named by case 18 of the merged unnamed.SwitchingRunnable.
package com.google.firebase.firestore.model.mutation

abstract class Mutation
