/*
 * Gives typed access to the views of the activity_block_list layout: a RecyclerView, a search
 * EditText with its buttons and images, two ConstraintLayout sections, button rows and an
 * appcompat Toolbar. inflate inflates the layout and passes its root to bind. bind resolves
 * thirteen children in a fixed order and throws on the first missing one. The holder stores
 * references only; it sets no adapter, listener or text.
 */
package kan.kis.lockapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kan.kis.lockapp.R;

public final class ActivityBlockListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow their ids as given, so LL_change_btns becomes LLChangeBtns and keeps its
   * capitals.
   */
  @NonNull
  public final LinearLayout LLChangeBtns;

  @NonNull
  public final TextView btnAllApp;

  @NonNull
  public final TextView btnBlockApp;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final LinearLayout llAllApp;

  @NonNull
  public final LinearLayout llAllLockApp;

  @NonNull
  public final TextView nameTv;

  /**
   * bind sets neither adapter nor layout manager on this RecyclerView; the owning code must supply
   * both before it shows items.
   */
  @NonNull
  public final RecyclerView recycleBlockList;

  @NonNull
  public final ImageView searchBtn;

  /**
   * Typed EditText, so the caller can read or watch its text directly; bind leaves it empty of
   * listeners.
   */
  @NonNull
  public final EditText searchEditText;

  /**
   * searchLayout and titleDefLayout are ConstraintLayouts found among the root's descendants, so
   * each is a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ConstraintLayout titleDefLayout;

  /**
   * This is the androidx.appcompat Toolbar, not the framework one. The layout element with id
   * toolbar must be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only path in, and it passes a value for every parameter only after all
   * thirteen lookups succeed.
   */
  private ActivityBlockListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LLChangeBtns, @NonNull TextView btnAllApp,
      @NonNull TextView btnBlockApp, @NonNull ImageView imageSearch, @NonNull LinearLayout llAllApp,
      @NonNull LinearLayout llAllLockApp, @NonNull TextView nameTv,
      @NonNull RecyclerView recycleBlockList, @NonNull ImageView searchBtn,
      @NonNull EditText searchEditText, @NonNull ConstraintLayout searchLayout,
      @NonNull ConstraintLayout titleDefLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.LLChangeBtns = LLChangeBtns;
    this.btnAllApp = btnAllApp;
    this.btnBlockApp = btnBlockApp;
    this.imageSearch = imageSearch;
    this.llAllApp = llAllApp;
    this.llAllLockApp = llAllLockApp;
    this.nameTv = nameTv;
    this.recycleBlockList = recycleBlockList;
    this.searchBtn = searchBtn;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.titleDefLayout = titleDefLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself, while the parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_block_list, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go from LL_change_btns down to toolbar. The first null breaks out with id set to
    // that view, so if only searchBtn were absent, the eight views before it would be found and
    // dropped and the error would name searchBtn.
    missingId: {
      id = R.id.LL_change_btns;
      LinearLayout LLChangeBtns = ViewBindings.findChildViewById(rootView, id);
      if (LLChangeBtns == null) {
        break missingId;
      }

      id = R.id.btn_all_app;
      TextView btnAllApp = ViewBindings.findChildViewById(rootView, id);
      if (btnAllApp == null) {
        break missingId;
      }

      id = R.id.btn_block_app;
      TextView btnBlockApp = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockApp == null) {
        break missingId;
      }

      id = R.id.imageSearch;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.ll_all_app;
      LinearLayout llAllApp = ViewBindings.findChildViewById(rootView, id);
      if (llAllApp == null) {
        break missingId;
      }

      id = R.id.ll_all_lock_app;
      LinearLayout llAllLockApp = ViewBindings.findChildViewById(rootView, id);
      if (llAllLockApp == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.recycleBlockList;
      RecyclerView recycleBlockList = ViewBindings.findChildViewById(rootView, id);
      if (recycleBlockList == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.titleDefLayout;
      ConstraintLayout titleDefLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleDefLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast unchecked to ConstraintLayout, so the layout's top element must be of
      // that class.
      return new ActivityBlockListBinding((ConstraintLayout) rootView, LLChangeBtns, btnAllApp,
          btnBlockApp, imageSearch, llAllApp, llAllLockApp, nameTv, recycleBlockList, searchBtn,
          searchEditText, searchLayout, titleDefLayout, toolbar);
    }
    // getResourceName maps the numeric id back to its package, type and entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
