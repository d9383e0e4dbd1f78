/*
 * Holds typed references to the views of the open_link_fragment layout: a ConstraintLayout root,
 * four ImageViews, two TextViews, a LinearLayout and a WebView. An instance comes from inflate,
 * which inflates the layout and hands its root to bind, or from bind alone for a view that already
 * exists. bind looks up every child by id and throws when one is absent, so a built binding never
 * holds a null field.
 */
package kan.kis.lockapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kan.kis.lockapp.R;

/**
 * Binding for R.layout.open_link_fragment. All eight fields are required children.
 */
public final class OpenLinkFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type matches the layout root, which the cast in
   * bind enforces.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView countWind;

  @NonNull
  public final ImageView forwardArrow;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final LinearLayout llInsideWeb;

  @NonNull
  public final ImageView refreshBtn;

  @NonNull
  public final TextView searchLinks;

  @NonNull
  public final WebView webView2;

  private OpenLinkFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull TextView countWind,
      @NonNull ImageView forwardArrow, @NonNull ImageView homeIcon,
      @NonNull LinearLayout llInsideWeb, @NonNull ImageView refreshBtn,
      @NonNull TextView searchLinks, @NonNull WebView webView2) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.countWind = countWind;
    this.forwardArrow = forwardArrow;
    this.homeIcon = homeIcon;
    this.llInsideWeb = llInsideWeb;
    this.refreshBtn = refreshBtn;
    this.searchLinks = searchLinks;
    this.webView2 = webView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenLinkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root tag's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenLinkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so bind receives the layout's
    // own root and not parent; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.open_link_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenLinkFragmentBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // the labelled block, id names the first missing view. For example, with backArrow present and
    // countWind absent, the message names countWind.
    int id;
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.countWind;
      TextView countWind = ViewBindings.findChildViewById(rootView, id);
      if (countWind == null) {
        break missingId;
      }

      id = R.id.forwardArrow;
      ImageView forwardArrow = ViewBindings.findChildViewById(rootView, id);
      if (forwardArrow == null) {
        break missingId;
      }

      id = R.id.homeIcon;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.llInsideWeb;
      LinearLayout llInsideWeb = ViewBindings.findChildViewById(rootView, id);
      if (llInsideWeb == null) {
        break missingId;
      }

      id = R.id.refreshBtn;
      ImageView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.searchLinks;
      TextView searchLinks = ViewBindings.findChildViewById(rootView, id);
      if (searchLinks == null) {
        break missingId;
      }

      id = R.id.webView2;
      WebView webView2 = ViewBindings.findChildViewById(rootView, id);
      if (webView2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new OpenLinkFragmentBinding((ConstraintLayout) rootView, backArrow, countWind,
          forwardArrow, homeIcon, llInsideWeb, refreshBtn, searchLinks, webView2);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
