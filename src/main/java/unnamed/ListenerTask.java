/*
 * Wraps a FirestoreClient and an EventListener as a Runnable. When run, kind 0 calls
 * FirestoreClient.m and every other kind calls FirestoreClient.d, each with the two stored values.
 */
package unnamed;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.core.FirestoreClient;

public final class ListenerTask implements Runnable {
	public final int kind;
	
  public final FirestoreClient client;
  public final EventListener listener;

  public ListenerTask(FirestoreClient client, EventListener listener, int kind) {
  	this.kind = kind;
  	this.client = client;
    this.listener = listener;
  }
  
  @Override
  public final void run() {
    switch(kind) {
    case 0:
    	FirestoreClient.m(client, listener);
    	break;
    default:
    	FirestoreClient.d(client, listener);
    }
  }
}
