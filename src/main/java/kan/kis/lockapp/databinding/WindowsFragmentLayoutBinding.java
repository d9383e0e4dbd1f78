/*
 * Binds the windows_fragment_layout views: a ConstraintLayout root holding a TextView, an
 * ImageView, a LinearLayout and a RecyclerView. inflate inflates the layout and passes its root to
 * bind. bind finds each child by id and either builds the binding or throws naming the first id
 * not found, so no field is ever null.
 */
package kan.kis.lockapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kan.kis.lockapp.R;

/**
 * Binding for R.layout.windows_fragment_layout. All four fields are required children.
 */
public final class WindowsFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addWindBtn;

  @NonNull
  public final ImageView backWindFrag;

  @NonNull
  public final LinearLayout nonWindLl;

  @NonNull
  public final RecyclerView recycleId;

  private WindowsFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addWindBtn, @NonNull ImageView backWindFrag,
      @NonNull LinearLayout nonWindLl, @NonNull RecyclerView recycleId) {
    this.rootView = rootView;
    this.addWindBtn = addWindBtn;
    this.backWindFrag = backWindFrag;
    this.nonWindLl = nonWindLl;
    this.recycleId = recycleId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating unattached, so bind gets the inflated root
    // rather than parent; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.windows_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowsFragmentLayoutBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so on a break it still holds the failing id. For example,
    // it holds recycleId when only the RecyclerView is absent.
    int id;
    missingId: {
      id = R.id.addWindBtn;
      TextView addWindBtn = ViewBindings.findChildViewById(rootView, id);
      if (addWindBtn == null) {
        break missingId;
      }

      id = R.id.backWindFrag;
      ImageView backWindFrag = ViewBindings.findChildViewById(rootView, id);
      if (backWindFrag == null) {
        break missingId;
      }

      id = R.id.nonWindLl;
      LinearLayout nonWindLl = ViewBindings.findChildViewById(rootView, id);
      if (nonWindLl == null) {
        break missingId;
      }

      id = R.id.recycleId;
      RecyclerView recycleId = ViewBindings.findChildViewById(rootView, id);
      if (recycleId == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown here.
      return new WindowsFragmentLayoutBinding((ConstraintLayout) rootView, addWindBtn,
          backWindFrag, nonWindLl, recycleId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException that carries the resource name rather
    // than the bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
