/*
 * Gives typed access to the views of the activity_first_start layout: four TextViews plus two
 * more, a Button, an ImageView, a ProgressBar and two inner ConstraintLayouts. inflate inflates
 * the layout and hands its root to bind. bind resolves all ten children by id in a fixed order,
 * throws on the first one missing, and stores the results in final fields. getRoot returns the
 * outer ConstraintLayout, which is distinct from both inner layouts.
 */
package kan.kis.lockapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kan.kis.lockapp.R;

public final class ActivityFirstStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allRightResTv;

  @NonNull
  public final TextView appLockTitle;

  @NonNull
  public final TextView appLockTv;

  /**
   * Only a Button reference; bind sets no click listener on it or on any other view.
   */
  @NonNull
  public final Button continueBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView linkPrivacy;

  /**
   * Unlike the field of the same name in ActivityAdsBinding, this one is found by id among the
   * root's descendants, so here it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout loadBackground;

  @NonNull
  public final ProgressBar loadIcon;

  /**
   * Another ConstraintLayout found by lookup; it is not the root, which is held only in rootView.
   */
  @NonNull
  public final ConstraintLayout mainConstLayout;

  @NonNull
  public final TextView privacyPermText;

  /**
   * Private so that bind, after finding all ten children, is the only way to build an instance.
   */
  private ActivityFirstStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allRightResTv, @NonNull TextView appLockTitle, @NonNull TextView appLockTv,
      @NonNull Button continueBtn, @NonNull ImageView imageView, @NonNull TextView linkPrivacy,
      @NonNull ConstraintLayout loadBackground, @NonNull ProgressBar loadIcon,
      @NonNull ConstraintLayout mainConstLayout, @NonNull TextView privacyPermText) {
    this.rootView = rootView;
    this.allRightResTv = allRightResTv;
    this.appLockTitle = appLockTitle;
    this.appLockTv = appLockTv;
    this.continueBtn = continueBtn;
    this.imageView = imageView;
    this.linkPrivacy = linkPrivacy;
    this.loadBackground = loadBackground;
    this.loadIcon = loadIcon;
    this.mainConstLayout = mainConstLayout;
    this.privacyPermText = privacyPermText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the layout root rather than the parent, while the
    // parent still provides layout parameters.
    View root = inflater.inflate(R.layout.activity_first_start, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so the first null leaves the right id for the
    // error. If loadIcon were absent, the seven views before it would be found and dropped, and
    // the message would name loadIcon.
    missingId: {
      id = R.id.allRightResTv;
      TextView allRightResTv = ViewBindings.findChildViewById(rootView, id);
      if (allRightResTv == null) {
        break missingId;
      }

      id = R.id.appLockTitle;
      TextView appLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (appLockTitle == null) {
        break missingId;
      }

      id = R.id.appLockTv;
      TextView appLockTv = ViewBindings.findChildViewById(rootView, id);
      if (appLockTv == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linkPrivacy;
      TextView linkPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (linkPrivacy == null) {
        break missingId;
      }

      id = R.id.loadBackground;
      // The lookup result is cast to ConstraintLayout on assignment, so a view with this id of
      // another class throws ClassCastException rather than the missing-id error.
      ConstraintLayout loadBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadBackground == null) {
        break missingId;
      }

      id = R.id.loadIcon;
      ProgressBar loadIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadIcon == null) {
        break missingId;
      }

      id = R.id.mainConstLayout;
      ConstraintLayout mainConstLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainConstLayout == null) {
        break missingId;
      }

      id = R.id.privacyPermText;
      TextView privacyPermText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPermText == null) {
        break missingId;
      }

      // The root itself is cast unchecked and must be a ConstraintLayout.
      return new ActivityFirstStartBinding((ConstraintLayout) rootView, allRightResTv, appLockTitle,
          appLockTv, continueBtn, imageView, linkPrivacy, loadBackground, loadIcon, mainConstLayout,
          privacyPermText);
    }
    // getResourceName gives the full resource name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
