/*
 * Binds the free-version offer layout, whose root is a LinearLayout holding a button, a close
 * image and a text view. bind finds each child under its longer layout ID, such as
 * btnReceiveFreeVersionReceive, and stores it in a field with a shorter name, such as btnReceive.
 * inflate creates the layout without a parent and delegates to bind. If a child is missing, bind
 * throws a NullPointerException naming its ID.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ActivityReceiveFreeVersionBinding implements ViewBinding {
 @NonNull
 public final Button btnReceive;

 @NonNull
 public final AppCompatImageView imgClose;

 /**
  * Typed as LinearLayout, unlike the ConstraintLayout roots of the other screen bindings; bind
  * casts the root to this type.
  */
 @NonNull
 public final LinearLayout rootLayout;

 @NonNull
 public final AppCompatTextView txtContent;

 public ActivityReceiveFreeVersionBinding(@NonNull LinearLayout rootLayout,
     @NonNull Button btnReceive, @NonNull AppCompatImageView imgClose,
     @NonNull AppCompatTextView txtContent) {
   this.rootLayout = rootLayout;
   this.btnReceive = btnReceive;
   this.imgClose = imgClose;
   this.txtContent = txtContent;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootLayout;
 }

 @NonNull
 public static ActivityReceiveFreeVersionBinding inflate(@NonNull LayoutInflater inflater) {
   // Inflated with no parent and not attached, so the caller must add the root to a hierarchy.
   return bind(inflater.inflate(LayoutIds.activity_receive_free_version, null, false));
 }

 @NonNull
 public static ActivityReceiveFreeVersionBinding bind(@NonNull View rootView) {
   // Breaks out with the ID of the first required view that is missing.
   int id;
   missingId: {
     // Searched under the layout's full ID; the shorter name exists only in this class.
     id = ViewIds2.btnReceiveFreeVersionReceive;
     Button btnReceive = (Button) ViewBindings.findChildViewById(rootView, id);
     if (btnReceive == null) {
       break missingId;
     }

     // The close image is looked up by its full ID and stored as imgClose.
     id = ViewIds2.imgReceiveFreeVersionClose;
     AppCompatImageView imgClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
     if (imgClose == null) {
       break missingId;
     }

     id = ViewIds2.txtReceiveFreeVersionContent;
     AppCompatTextView txtContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
     if (txtContent == null) {
       break missingId;
     }

     // A root that is not a LinearLayout fails this cast with ClassCastException.
     return new ActivityReceiveFreeVersionBinding((LinearLayout) rootView, btnReceive, imgClose,
         txtContent);
   }
   // The message names the missing view by its resource name rather than its numeric ID.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
