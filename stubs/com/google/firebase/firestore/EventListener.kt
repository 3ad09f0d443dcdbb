// Stand-in for com.google.firebase.firestore.EventListener (Firestore is not served): only the type,
// named by unnamed.ListenerTask and the FirestoreClient stand-in. The app has no Firestore.
package com.google.firebase.firestore

interface EventListener<T>
