/*
 * Gives typed access to the activity_hide_browser layout, whose only view is a
 * FragmentContainerView root. inflate inflates it and calls bind. bind finds nothing by id; it
 * checks the root for null and stores it in both fields.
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

public final class ActivityHideBrowserBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Holds the same object as rootView, since bind assigns it by casting the root; it is not a
   * child view.
   */
  @NonNull
  public final FragmentContainerView hideBrowserContainer;

  private ActivityHideBrowserBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView hideBrowserContainer) {
    this.rootView = rootView;
    this.hideBrowserContainer = hideBrowserContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHideBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHideBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the container itself rather than the parent, while the parent
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_hide_browser, parent, false);
    // When attaching, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHideBrowserBinding bind(@NonNull View rootView) {
    // Needed because there are no child lookups: without this check a null root would not fail
    // until later use of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's top element to be a FragmentContainerView, or
    // ClassCastException is thrown here.
    FragmentContainerView hideBrowserContainer = (FragmentContainerView) rootView;

    return new ActivityHideBrowserBinding((FragmentContainerView) rootView, hideBrowserContainer);
  }
}
