/*
 * Describes one profile activity row as an Epoxy model: it holds a styled text, a type string, the
 * ActivityItem data and a click listener, plus four optional bind, unbind and visibility
 * callbacks. Each data and callback setter first calls onMutation and then returns this, so calls
 * can be chained. The controller adds the model through addTo, and handlePreBind and
 * handlePostBind then check that its state has not changed since. equals and hashCode cover the
 * data fields and only whether each callback is present, and Epoxy uses them when diffing to
 * decide whether a row must be rebound.
 */
package com.dallevik.podcast.feature.profile;

import android.text.SpannableStringBuilder;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.R;
import com.dallevik.podcast.networkmodule.network.responses.ActivityItem;

public class ActivityItemHolder_ extends ActivityItemHolder implements GeneratedModel<ActivityItemHolder.ShowHolder>, ActivityItemHolderBuilder {
    /**
     * Run after each bind in handlePostBind. It is set through onBind and cleared by reset.
     */
    private OnModelBoundListener<ActivityItemHolder_, ShowHolder> onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<ActivityItemHolder_, ShowHolder> onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<ActivityItemHolder_, ShowHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<ActivityItemHolder_, ShowHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state when it is added, so that the later
        // validateStateHasNotChangedSinceAdded checks can detect a change made after adding.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, ShowHolder dataBindingHolder,
            final int position) {
        // Fails when any field changed between addTo and binding, so every setter must be called
        // before the model is added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ShowHolder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The listener runs before the second validation, so a bound listener that changes
            // this model is also caught.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ActivityItemHolder_ onBind(
            OnModelBoundListener<ActivityItemHolder_, ShowHolder> listener) {
        // onMutation is Epoxy's guard against changing a model that is already added to a
        // controller, so it runs before the field is written.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(ShowHolder holder) {
        // Superclass unbinding completes before the optional unbind callback is notified.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public ActivityItemHolder_ onUnbind(
            OnModelUnboundListener<ActivityItemHolder_, ShowHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ShowHolder dataBindingHolder) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // The callback is notified before the superclass handles the state change. The same
            // order holds for onVisibilityChanged.
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
    }

    @Override
    public ActivityItemHolder_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ActivityItemHolder_, ShowHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, ShowHolder dataBindingHolder) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
    }

    @Override
    public ActivityItemHolder_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ActivityItemHolder_, ShowHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ActivityItemHolder_ text(SpannableStringBuilder text) {
        onMutation();
        this.text = text;
        return this;
    }

    public SpannableStringBuilder text() {
        return this.text;
    }

    @Override
    public ActivityItemHolder_ type(String type) {
        onMutation();
        this.type = type;
        return this;
    }

    public String type() {
        return this.type;
    }

    @Override
    public ActivityItemHolder_ activityItemData(ActivityItem activityItemData) {
        onMutation();
        this.activityItemData = activityItemData;
        return this;
    }

    public ActivityItem activityItemData() {
        return this.activityItemData;
    }

    @Override
    public ActivityItemHolder_ listener(
            ActivityItemHolder.SpannableTextClickListener listener) {
        onMutation();
        // The listener is stored through the superclass setter, not a field here, so the getter,
        // reset, equals and hashCode all reach it through getListener or setListener.
        super.setListener(listener);
        return this;
    }

    public ActivityItemHolder.SpannableTextClickListener listener() {
        return super.getListener();
    }

    @Override
    public ActivityItemHolder_ id(long id) {
        // Each id overload delegates and returns this as ActivityItemHolder_, so a chain keeps the
        // subclass type and its setters.
        super.id(id);
        return this;
    }

    @Override
    public ActivityItemHolder_ id(java.lang.Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ActivityItemHolder_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public ActivityItemHolder_ id(java.lang.CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ActivityItemHolder_ id(java.lang.CharSequence key,
            java.lang.CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ActivityItemHolder_ id(java.lang.CharSequence key,
            long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ActivityItemHolder_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ActivityItemHolder_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public ActivityItemHolder_ show() {
        super.show();
        return this;
    }

    @Override
    public ActivityItemHolder_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ActivityItemHolder_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected ShowHolder createNewHolder(ViewParent parent) {
        // A new ShowHolder is created for each view. The parent is not used.
        return new ShowHolder();
    }

    @Override
    protected int getDefaultLayout() {
        // Used when layout() was not called to set another resource.
        return R.layout.activity_item;
    }

    @Override
    public ActivityItemHolder_ reset() {
        // Every callback and data field is cleared before super.reset restores the base model's
        // state.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.text = null;
        this.type = null;
        this.activityItemData = null;
        super.setListener(null);
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ActivityItemHolder_)) return false;
        if (!super.equals(o)) return false;
        ActivityItemHolder_ that = (ActivityItemHolder_) o;
        // Callbacks are compared only by whether they are null, so swapping one non-null callback
        // for another leaves the models equal and causes no rebind.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        if (type != null ? !type.equals(that.type) : that.type != null) {
            return false;
        }
        if (activityItemData != null ? !activityItemData.equals(that.activityItemData) : that.activityItemData != null) {
            return false;
        }
        // Unlike the four callbacks, the click listener is compared with equals, so a new listener
        // instance makes the models unequal unless its class defines equals.
        if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each callback adds only 1 or 0, which matches equals. For example, with a superclass
        // hash h and only a bound callback set, the value after this line is 31*h+1.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (activityItemData != null ? activityItemData.hashCode() : 0);
        result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The four callbacks are left out, and the superclass description is appended after the
        // closing brace.
        return "ActivityItemHolder_{" +
                "text=" + text +
                ", type=" + type +
                ", activityItemData=" + activityItemData +
                ", listener=" + getListener() +
                "}" + super.toString();
    }
}
