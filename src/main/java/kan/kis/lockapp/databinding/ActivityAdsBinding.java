/*
 * Gives typed access to the views of the activity_ads layout. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each required child by id, fills the
 * layout-level field by casting the root, and builds an immutable holder. getRoot then returns
 * that same root view.
 */
package kan.kis.lockapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kan.kis.lockapp.R;

public final class ActivityAdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appLockTv;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by an id lookup; changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout loadBackground;

  @NonNull
  public final ProgressBar loadIcon;

  private ActivityAdsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appLockTv,
      @NonNull ConstraintLayout loadBackground, @NonNull ProgressBar loadIcon) {
    this.rootView = rootView;
    this.appLockTv = appLockTv;
    this.loadBackground = loadBackground;
    this.loadIcon = loadIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while the
    // parent, if any, still supplies the layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_ads, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves its id in id and breaks out here, so the code after the block can
    // name exactly which view was absent.
    missingId: {
      id = R.id.appLockTv;
      TextView appLockTv = ViewBindings.findChildViewById(rootView, id);
      if (appLockTv == null) {
        break missingId;
      }

      ConstraintLayout loadBackground = (ConstraintLayout) rootView;

      id = R.id.loadIcon;
      ProgressBar loadIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadIcon == null) {
        break missingId;
      }

      return new ActivityAdsBinding((ConstraintLayout) rootView, appLockTv, loadBackground,
          loadIcon);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // exception names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
