/*
 * Builds and attaches an ItemTouchHelper for dragging Epoxy rows through a fixed chain of builder
 * steps. initDragging takes the controller, then withRecyclerView, forVerticalList and withTargets
 * each return the next builder, and andCallbacks ends the chain. Each step copies the values
 * gathered so far into the next builder, so nothing is shared or changed after construction. The
 * last step wraps an EpoxyModelTouchCallback that hands drag events to the caller's DragCallbacks,
 * and it returns the attached helper, which the screen keeps so it can start drags.
 */
package com.dallevik.podcast.feature;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelTouchCallback;
import com.airbnb.epoxy.EpoxyTouchHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Drag-to-reorder for Epoxy lists, built in the steps of EpoxyTouchHelper. Unlike that helper, a
 * long press starts no drag: the screen starts one itself through ItemTouchHelper.startDrag, from
 * a drag handle.
 */
public class HarkEpoxyTouchHelper {

  /**
   * Entry of the chain; the builders' constructors are private, so a drag setup can only be
   * reached through this call.
   */
  public static DragBuilder initDragging(EpoxyController controller) {
    return new DragBuilder(controller);
  }

  public static class DragBuilder {
    private final EpoxyController controller;

    private DragBuilder(EpoxyController controller) {
      this.controller = controller;
    }

    public DragBuilder2 withRecyclerView(RecyclerView recyclerView) {
      return new DragBuilder2(controller, recyclerView);
    }
  }

  public static class DragBuilder2 {
    private final EpoxyController controller;
    private final RecyclerView recyclerView;

    private DragBuilder2(EpoxyController controller, RecyclerView recyclerView) {
      this.controller = controller;
      this.recyclerView = recyclerView;
    }

    /**
     * Allows movement up and down and passes 0 as the swipe flags, so rows can be dragged but not
     * swiped away; every model gets these same flags whatever its position.
     */
    public DragBuilder3 forVerticalList() {
      return new DragBuilder3(controller, recyclerView,
          ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0));
    }
  }

  public static class DragBuilder3 {
    private final EpoxyController controller;
    private final RecyclerView recyclerView;
    private final int movementFlags;

    private DragBuilder3(EpoxyController controller, RecyclerView recyclerView, int movementFlags) {
      this.controller = controller;
      this.recyclerView = recyclerView;
      this.movementFlags = movementFlags;
    }

    /**
     * The model class handed on is EpoxyModel itself, so the callback accepts any model at the
     * type level; the listed classes do the real filtering in isTouchableModel.
     */
    @SafeVarargs
    public final DragBuilder4<EpoxyModel> withTargets(Class<? extends EpoxyModel>... targetModelClasses) {
      return new DragBuilder4<>(controller, recyclerView, movementFlags, EpoxyModel.class,
          Arrays.asList(targetModelClasses));
    }
  }

  public static class DragBuilder4<U extends EpoxyModel> {
    private final EpoxyController controller;
    private final RecyclerView recyclerView;
    private final int movementFlags;
    private final Class<U> targetModelClass;
    private final List<Class<? extends EpoxyModel>> targetModelClasses;

    private DragBuilder4(EpoxyController controller, RecyclerView recyclerView, int movementFlags,
        Class<U> targetModelClass, List<Class<? extends EpoxyModel>> targetModelClasses) {
      this.controller = controller;
      this.recyclerView = recyclerView;
      this.movementFlags = movementFlags;
      this.targetModelClass = targetModelClass;
      this.targetModelClasses = targetModelClasses;
    }

    /**
     * Attaches the helper to the recycler view before returning it, so the caller can call
     * startDrag on it right away.
     */
    public ItemTouchHelper andCallbacks(final DragCallbacks<U> callbacks) {
      ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
          new EpoxyModelTouchCallback<U>(controller, targetModelClass) {

            @Override
            public boolean isLongPressDragEnabled() {
              return false;
            }

            @Override
            public int getMovementFlagsForModel(U model, int adapterPosition) {
              return movementFlags;
            }

            // Matches the model's exact runtime class against the list, so a subclass of a listed
            // class does not qualify; only then is the caller's isDragEnabledForModel asked, with
            // an unchecked cast to U.
            @Override
            protected boolean isTouchableModel(EpoxyModel<?> model) {
              return targetModelClasses.contains(model.getClass())
                  && callbacks.isDragEnabledForModel((U) model);
            }

            @Override
            public void onDragStarted(U model, View itemView, int adapterPosition) {
              callbacks.onDragStarted(model, itemView, adapterPosition);
            }

            @Override
            public void onModelMoved(int fromPosition, int toPosition, U modelBeingMoved,
                View itemView) {
              callbacks.onModelMoved(fromPosition, toPosition, modelBeingMoved, itemView);
            }

            @Override
            public void onDragReleased(U model, View itemView) {
              callbacks.onDragReleased(model, itemView);
            }

            @Override
            public void clearView(U model, View itemView) {
              callbacks.clearView(model, itemView);
            }
          });
      itemTouchHelper.attachToRecyclerView(recyclerView);
      return itemTouchHelper;
    }
  }

  /**
   * Adds no members; it gives callers a type of this helper's own to extend.
   */
  public abstract static class DragCallbacks<T extends EpoxyModel> extends EpoxyTouchHelper.DragCallbacks<T> {
  }
}
