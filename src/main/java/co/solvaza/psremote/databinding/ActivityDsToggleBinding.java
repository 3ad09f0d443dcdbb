/*
 * Binds the toggle screen's layout, which mixes custom text views, a switch, a list and a looping
 * pager, into one object of typed fields. inflate creates the tree unattached and passes its root
 * to bind. bind checks fourteen ids under the root in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. On success it keeps twelve child views
 * plus the root. cstBenefits and scrollView are required but only checked.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.psremote.customview.RobotoW500TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import com.asksira.loopingviewpager.LoopingViewPager;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsToggleBinding implements ViewBinding {
  /**
   * Holds the root after bind has cast it. Unlike the other views, it is cast partway through the
   * lookups rather than at the end.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RobotoW700TextView btnClaimNow;

  @NonNull
  public final AppCompatImageView exitButton;

  @NonNull
  public final RobotoW700TextView firstBenefit;

  @NonNull
  public final RobotoW700TextView fourthBenefit;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LoopingViewPager loopingViewPager;

  @NonNull
  public final RobotoW700TextView secondBenefit;

  @NonNull
  public final SwitchCompat swTrial;

  @NonNull
  public final RobotoW700TextView thirdBenefit;

  @NonNull
  public final RobotoW500TextView txtPrivacyPolicy;

  @NonNull
  public final RobotoW500TextView txtTermAndCondition;

  @NonNull
  public final RobotoW500TextView txtTermContent;

  /**
   * Plain field assignment with no checks. Every reference is known to be non-null only when the
   * object comes from bind.
   */
  public ActivityDsToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RobotoW700TextView btnClaimNow, @NonNull AppCompatImageView exitButton,
      @NonNull RobotoW700TextView firstBenefit, @NonNull RobotoW700TextView fourthBenefit,
      @NonNull RecyclerView listView, @NonNull LoopingViewPager loopingViewPager,
      @NonNull RobotoW700TextView secondBenefit, @NonNull SwitchCompat swTrial,
      @NonNull RobotoW700TextView thirdBenefit, @NonNull RobotoW500TextView txtPrivacyPolicy,
      @NonNull RobotoW500TextView txtTermAndCondition,
      @NonNull RobotoW500TextView txtTermContent) {
    this.rootView = rootView;
    this.btnClaimNow = btnClaimNow;
    this.exitButton = exitButton;
    this.firstBenefit = firstBenefit;
    this.fourthBenefit = fourthBenefit;
    this.listView = listView;
    this.loopingViewPager = loopingViewPager;
    this.secondBenefit = secondBenefit;
    this.swTrial = swTrial;
    this.thirdBenefit = thirdBenefit;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtTermAndCondition = txtTermAndCondition;
    this.txtTermContent = txtTermContent;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the returned root stands alone until the caller
   * adds getRoot() to a window or container.
   */
  @NonNull
  public static ActivityDsToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.activity_ds_toggle, null, false));
  }

  @NonNull
  public static ActivityDsToggleBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null result from any lookup leaves this labeled block early. The remaining ids are never
    // tried, and id still names the failed one for the message.
    missingId: {
      id = ViewIds2.btnClaimNow;
      RobotoW700TextView btnClaimNow = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnClaimNow == null) {
        break missingId;
      }

      // The benefits container is required but not kept as a field. It is looked up only so bind
      // fails if the layout lacks it.
      id = ViewIds2.cstBenefits;
      ConstraintLayout cstBenefits = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cstBenefits == null) {
        break missingId;
      }

      id = ViewIds2.exitButton;
      AppCompatImageView exitButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = ViewIds2.firstBenefit;
      RobotoW700TextView firstBenefit = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstBenefit == null) {
        break missingId;
      }

      id = ViewIds2.fourthBenefit;
      RobotoW700TextView fourthBenefit = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthBenefit == null) {
        break missingId;
      }

      id = ViewIds2.listView;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds2.loopingViewPager;
      LoopingViewPager loopingViewPager = (LoopingViewPager) ViewBindings.findChildViewById(rootView, id);
      if (loopingViewPager == null) {
        break missingId;
      }

      // The root is cast here, midway through the lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException before scrollView and the later ids are checked, and
      // no missing-view message names them.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // scrollView is required but not stored. Its absence still fails binding.
      id = ViewIds2.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds2.secondBenefit;
      RobotoW700TextView secondBenefit = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondBenefit == null) {
        break missingId;
      }

      id = ViewIds2.swTrial;
      SwitchCompat swTrial = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swTrial == null) {
        break missingId;
      }

      id = ViewIds2.thirdBenefit;
      RobotoW700TextView thirdBenefit = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdBenefit == null) {
        break missingId;
      }

      id = ViewIds2.txtPrivacyPolicy;
      RobotoW500TextView txtPrivacyPolicy = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = ViewIds2.txtTermAndCondition;
      RobotoW500TextView txtTermAndCondition = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTermAndCondition == null) {
        break missingId;
      }

      id = ViewIds2.txtTermContent;
      RobotoW500TextView txtTermContent = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTermContent == null) {
        break missingId;
      }

      // Reached only when all fourteen ids resolved. The already-cast root is reused instead of
      // casting again.
      return new ActivityDsToggleBinding(root, btnClaimNow, exitButton,
          firstBenefit, fourthBenefit, listView, loopingViewPager, secondBenefit, swTrial,
          thirdBenefit, txtPrivacyPolicy, txtTermAndCondition, txtTermContent);
    }
    // Resolves the failed numeric id to its resource name, so the message reads like "Missing
    // required view with ID: " followed by package:id/entry. An id the resources do not know makes
    // this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
