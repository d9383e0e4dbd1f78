/*
 * Holds the fragment_layout_tets layout: a RelativeLayout root holding an ImageButton and a
 * ViewPager. inflate builds the tree from the layout resource, optionally adds it to a parent,
 * then hands it to bind. bind looks up the two children in order, button first. It returns a
 * binding only if both are present; otherwise it throws naming the first missing id.
 */
package kan.kis.lockapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import kan.kis.lockapp.R;

public final class FragmentLayoutTetsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonNewTab;

  @NonNull
  public final ViewPager viewPager;

  private FragmentLayoutTetsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonNewTab, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonNewTab = buttonNewTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutTetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutTetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_layout_tets, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutTetsBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.button_new_tab;
      ImageButton buttonNewTab = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Both children were found; the cast needs the root to be a RelativeLayout or it throws
      // ClassCastException.
      return new FragmentLayoutTetsBinding((RelativeLayout) rootView, buttonNewTab, viewPager);
    }
    // If the button is missing, the ViewPager is never looked up, so the message names
    // R.id.button_new_tab even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
