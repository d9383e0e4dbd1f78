/*
 * Binds the hide-file main layout, whose top view is itself a FragmentContainerView, so no child
 * lookup is needed. bind casts the given view and stores it twice: once as the private root and
 * once as the public hideFileFragmentContainer field.
 */
package kan.kis.lockapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import kan.kis.lockapp.R;

public final class ActivityHideFileMainBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Same object as the root, exposed under a name for hosting fragments.
   */
  @NonNull
  public final FragmentContainerView hideFileFragmentContainer;

  private ActivityHideFileMainBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView hideFileFragmentContainer) {
    this.rootView = rootView;
    this.hideFileFragmentContainer = hideFileFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHideFileMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHideFileMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hide_file_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHideFileMainBinding bind(@NonNull View rootView) {
    // Explicit check, because there is no lookup whose failure would report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FragmentContainerView; no search of children
    // takes place.
    FragmentContainerView hideFileFragmentContainer = (FragmentContainerView) rootView;

    return new ActivityHideFileMainBinding((FragmentContainerView) rootView, hideFileFragmentContainer);
  }
}
