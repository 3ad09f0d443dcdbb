/*
 * Declares the abstract data-binding type for the language selection layout, with one final field
 * per named view, each set by the constructor. Static inflate and bind return an instance whose
 * concrete subclass is chosen by the data binding library rather than by this class. inflate
 * builds the layout through ViewDataBinding.inflateInternal. bind asks the shared mapper for the
 * binder registered for this layout.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.psremote.customview.RobotoW500TextView;
import co.solvaza.psremote.customview.SFW400TextView;

import unnamed.LayoutIds;
import unnamed.BinderMapper;

public abstract class ActivityLanguageSelectBinding extends ViewDataBinding {
 @NonNull
 public final ConstraintLayout adsContainer;

 @NonNull
 public final AppCompatImageView imgDone;

 @NonNull
 public final LinearLayout layoutHeader;

 @NonNull
 public final RecyclerView rvLanguage;

 @NonNull
 public final RobotoW500TextView settingLanguageTitle;

 @NonNull
 public final SFW400TextView splashSelectLanguageSubTitle;

 @NonNull
 public final SFW400TextView splashSelectLanguageTitle;

 public ActivityLanguageSelectBinding(View _root,
     LinearLayout layoutHeader, AppCompatImageView imgDone, ConstraintLayout adsContainer,
     RecyclerView rvLanguage, RobotoW500TextView settingLanguageTitle,
     SFW400TextView splashSelectLanguageTitle, SFW400TextView splashSelectLanguageSubTitle) {
   // The root goes to ViewDataBinding first, which owns it; the fields below only hold child
   // views.
   super(_root);
   this.layoutHeader = layoutHeader;
   this.imgDone = imgDone;
   this.adsContainer = adsContainer;
   this.rvLanguage = rvLanguage;
   this.settingLanguageTitle = settingLanguageTitle;
   this.splashSelectLanguageTitle = splashSelectLanguageTitle;
   this.splashSelectLanguageSubTitle = splashSelectLanguageSubTitle;
 }

 @NonNull
 public static ActivityLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
   DataBinderMapperImpl mapper = BinderMapper.mapper;
   // Inflates with no parent, no attachment and a null binding component, then casts the returned
   // ViewDataBinding to this type.
   return (ActivityLanguageSelectBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_language_select, null, false, null);
 }

 public static ActivityLanguageSelectBinding bind(@NonNull View view) {
   DataBinderMapperImpl mapper = BinderMapper.mapper;
   int layoutId = LayoutIds.activity_language_select;
   // The mapper picks the binder from the view and this layout ID. The cast would fail if the view
   // belongs to a layout mapped to another binding type.
   return (ActivityLanguageSelectBinding) BinderMapper.mapper.getDataBinder(null, view, layoutId);
 }
}
