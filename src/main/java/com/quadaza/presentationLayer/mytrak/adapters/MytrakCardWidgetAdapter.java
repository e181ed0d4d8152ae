/*
 * Shows a list of card models in a RecyclerView as big or small card widgets, chosen by each
 * model's size. The adapter works directly on the list it is given. updateDataInWidget writes
 * incoming data and goals into the matching models, stores the animation flag and asks the view to
 * rebind. onBindViewHolder then copies each model's fields into its widget and sets the item
 * height from the display width. Clicks on a card go to the optional listener together with the
 * card's position.
 */
package com.quadaza.presentationLayer.mytrak.adapters;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.archClean.presentation.myTrak.customView.MyTrackCardViewWidget;
import com.quadaza.archClean.presentation.myTrak.customView.MyTrackCardViewWidgetSmall;
import com.quadaza.dataLayer.storage.usage.mytrak.DataAndGoalWidgetModel;
import com.quadaza.presentationLayer.mytrak.models.MyTrakCardWidgetModel;
import com.talsanor.onetracklife.R;

import java.util.List;

public class MytrakCardWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MytTrakCardWidgetAdapterContract{

    //region Fields: private
    private double displayWidth;
    /**
     * Same list object the constructor received; updateDataInWidget changes its models in place,
     * and getMyTrakCardWidgetModels returns this reference.
     */
    private List<MyTrakCardWidgetModel> myTrakCardWidgetModels;
    /**
     * May be null, in which case clicks are ignored.
     */
    private onWidgetClickListener mOnWidgetClickListener;
    /**
     * Added to every incoming STEPS data value; it is 0 until setOtaFixSteps is called.
     */
    private int otaFixSteps;
    /**
     * Set on each updateDataInWidget call and read on every later bind of a big widget, so it
     * stays in effect until the next update.
     */
    private boolean isAnimation;
    //endregion
    
    //region Constructors: public
    public MytrakCardWidgetAdapter(List<MyTrakCardWidgetModel> myTrakCardWidgetModels, double displayWidth, onWidgetClickListener onWidgetClickListener) {
        this.myTrakCardWidgetModels = myTrakCardWidgetModels;
        this.displayWidth = displayWidth;
        this.mOnWidgetClickListener = onWidgetClickListener;
    }
    //endregion

    //region onItemClickListener: public
    public interface onWidgetClickListener {
        void onWidgetClick(int position);
    }
    //endregion

    @Override
    public int getItemCount() {
        return myTrakCardWidgetModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, so onCreateViewHolder can inflate the
        // view type directly; both methods must agree on these ids.
        if (myTrakCardWidgetModels.get(position).getSize() == MyTrakCardWidgetModel.Size.BIG) {
            return R.layout.mytrak_recycler_view_big_widget_item;
        }

        return R.layout.mytrak_recycler_view_small_widget_item;
    }

    @Override
    public MyTrakCardWidgetModel getMyTrakCardWidgetByType(MyTrakCardWidgetModel.Type widgetType) {
        // Linear scan that returns the first model whose type matches; returns null when no model
        // has that type or the list is empty.
        for (int i = 0; i < myTrakCardWidgetModels.size(); i++) {
            if (myTrakCardWidgetModels.get(i).getType() == widgetType) {
                return myTrakCardWidgetModels.get(i);
            }
        }

        return null;
    }

    @Override
    public List<MyTrakCardWidgetModel> getMyTrakCardWidgetModels() {
        return this.myTrakCardWidgetModels;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same size test as getItemViewType, so the holder cast here matches the holder
        // onCreateViewHolder created for this position.
        if (myTrakCardWidgetModels.get(position).getSize() == MyTrakCardWidgetModel.Size.BIG) {
            BigViewHolder bigViewHolder = (BigViewHolder) holder;
            MyTrackCardViewWidget widget = (MyTrackCardViewWidget) bigViewHolder.itemView;
            // The enabled state only chooses between showValue and hideValue; every field below is
            // set either way.
            if (myTrakCardWidgetModels.get(position).isEnabled()) {
                widget.showValue();
            } else {
                widget.hideValue();
            }
            widget.setCatdTag(myTrakCardWidgetModels.get(position).getWidgetTag());
            // The model stores color resource ids, which are resolved to color values against the
            // widget's context here.
            widget.setColorStart(ContextCompat.getColor(widget.getContext(), myTrakCardWidgetModels.get(position).getColorStart()));
            widget.setColorEnd(ContextCompat.getColor(widget.getContext(), myTrakCardWidgetModels.get(position).getColorEnd()));
            widget.setFormatterCardViewWidger(myTrakCardWidgetModels.get(position).getBigWidgetFormatter());
            widget.setImageShow(myTrakCardWidgetModels.get(position).getImageShow());
            widget.setImageHide(myTrakCardWidgetModels.get(position).getImageHide());
            widget.setShowStarIfPercent100(myTrakCardWidgetModels.get(position).isShowStarIfPercent100());

            // Null optional fields are skipped, so the widget keeps whatever it already holds for
            // them.
            if (myTrakCardWidgetModels.get(position).getSubCurValueBottom() != null) {
                widget.setSubCurValueBottom(myTrakCardWidgetModels.get(position).getSubCurValueBottom());
            }
            if (myTrakCardWidgetModels.get(position).getValueDescription() != null) {
                widget.setSubCurValueTop(myTrakCardWidgetModels.get(position).getValueDescription());
            }
            widget.setShowStarManual(myTrakCardWidgetModels.get(position).isShowStarManual());
            // Math.round turns the float values into whole numbers, e.g. a current value of 7.5 is
            // passed as 8 and 7.4 as 7.
            widget.setMaxValue(Math.round(myTrakCardWidgetModels.get(position).getMaxValue()));
            widget.setCurValue(Math.round(myTrakCardWidgetModels.get(position).getCurValue()));
            if (myTrakCardWidgetModels.get(position).getCalculateCurPercent() != null) {
                widget.setCalculateCurPercent(myTrakCardWidgetModels.get(position).getCalculateCurPercent());
            }

            // The height is written into the existing layout params before the widget is
            // invalidated.
            int pxHeight = calculateBigWidgetHeight(displayWidth);
            bigViewHolder.itemView.getLayoutParams().height = pxHeight;
            if (isAnimation) {
                widget.invalidateViewWithAnimation();
            } else {
                widget.invalidateView();
            }
        } else {
            // Small cards use the single color, the small formatter and the description, and they
            // are invalidated without animation whatever isAnimation holds.
            SmallViewHolder smallViewHolder = (SmallViewHolder) holder;
            MyTrackCardViewWidgetSmall widget = (MyTrackCardViewWidgetSmall) smallViewHolder.itemView;
            if (myTrakCardWidgetModels.get(position).isEnabled()) {
                widget.showValue();
            } else {
                widget.hideValue();
            }
            widget.setValue(Math.round(myTrakCardWidgetModels.get(position).getCurValue()));
            widget.setFormatterCardViewWidger(myTrakCardWidgetModels.get(position).getSmallWidgetFormatter());
            widget.setImageShow(myTrakCardWidgetModels.get(position).getImageShow());
            widget.setImageHide(myTrakCardWidgetModels.get(position).getImageHide());
            widget.setValueDescription(myTrakCardWidgetModels.get(position).getValueDescription());
            widget.setColor(ContextCompat.getColor(widget.getContext(), myTrakCardWidgetModels.get(position).getColor()));

            int pxHeight = calculateSmallWidgetHeight(displayWidth);
            smallViewHolder.itemView.getLayoutParams().height = pxHeight;
            widget.invalidateView();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Handles the two layout ids that getItemViewType returns; any other view type yields no
        // holder.
        switch (viewType) {
            case R.layout.mytrak_recycler_view_big_widget_item:
                View viewBig = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new MytrakCardWidgetAdapter.BigViewHolder(viewBig);
            case R.layout.mytrak_recycler_view_small_widget_item:
                View viewSmall = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new MytrakCardWidgetAdapter.SmallViewHolder(viewSmall);
            default:
                return null;
        }
    }

    @Override
    public void setOtaFixSteps(Integer otaFixSteps) {
        // Unboxes the Integer; the new offset only affects later updateDataInWidget calls, not
        // values already stored in the models.
        this.otaFixSteps = otaFixSteps;
    }

    @Override
    public void updateDataInWidget(List<DataAndGoalWidgetModel> dataAndGoalWidgetModels, boolean isAnimation) {
        // Each data entry is compared against every model, so all models that share a type receive
        // it; models with no matching entry keep their current values.
        for (int iData = 0; iData < dataAndGoalWidgetModels.size(); iData++) {
            for (int iWidget = 0; iWidget < myTrakCardWidgetModels.size(); iWidget++) {
                if (dataAndGoalWidgetModels.get(iData).getType() == myTrakCardWidgetModels.get(iWidget).getType()) {
					if (dataAndGoalWidgetModels.get(iData).getType() == MyTrakCardWidgetModel.Type.STEPS) {
						// Steps get the offset added, e.g. data 4000 with an offset of 250 stores
						// 4250.
						myTrakCardWidgetModels.get(iWidget).setCurValue(dataAndGoalWidgetModels.get(iData).getData() + otaFixSteps);
					} else {
						float dataValue = dataAndGoalWidgetModels.get(iData).getData();
						if (dataAndGoalWidgetModels.get(iData).getType() == MyTrakCardWidgetModel.Type.CALORIC_BALANCE) {
							myTrakCardWidgetModels.get(iWidget).setShowStarManual(dataAndGoalWidgetModels.get(iData).isShowStarManual());
							// The sign is tested after rounding, so -0.4 rounds to 0 and gets the
							// second description, while -0.6 rounds to -1 and gets the first.
							if (Math.round(dataValue) < 0) {
								myTrakCardWidgetModels.get(iWidget).setValueDescription("больше на");
							} else {
								myTrakCardWidgetModels.get(iWidget).setValueDescription("осталось");
							}
						}
						myTrakCardWidgetModels.get(iWidget).setCurValue(dataValue);
						
					}
					// A null goal leaves the model's maximum unchanged.
					if (dataAndGoalWidgetModels.get(iData).getGoal() != null) {
						myTrakCardWidgetModels.get(iWidget).setMaxValue(dataAndGoalWidgetModels.get(iData).getGoal());
					}

                }
            }
        }
        // Stored before notifyDataSetChanged so that the rebinding it triggers sees the new flag.
        this.isAnimation = isAnimation;
        notifyDataSetChanged();
    }

    //region ViewHlders: private
    private class BigViewHolder extends RecyclerView.ViewHolder {
        /**
         * The click handler is attached once per holder, and the position is read at click time,
         * so it reflects the item the holder shows at that moment.
         */
        BigViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(view -> {
                if (getAdapter().mOnWidgetClickListener != null) {
                    // Ignores clicks while the holder has no adapter position, such as during a
                    // removal.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        getAdapter().mOnWidgetClickListener.onWidgetClick(this.getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Lets the lambda reach the outer adapter's listener field.
         */
        private MytrakCardWidgetAdapter getAdapter() { return MytrakCardWidgetAdapter.this; }
    }

    private class SmallViewHolder extends RecyclerView.ViewHolder {
        SmallViewHolder(View itemView) {
            super(itemView);
            // Same click handling as the big holder.
            itemView.setOnClickListener(view -> {
                if (getAdapter().mOnWidgetClickListener != null) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        getAdapter().mOnWidgetClickListener.onWidgetClick(this.getAdapterPosition());
                    }
                }
            });
        }

        private MytrakCardWidgetAdapter getAdapter() { return MytrakCardWidgetAdapter.this; }
    }
    //endregion

    //region Private Methods
    // Widget heights are proportional to the display width, rounded to the nearest pixel
    private int calculateBigWidgetHeight(double displayWidth) {
        // For a display width of 1080 px this gives 1080 * 0.5348837209302325 + 0.5 = 578.17,
        // which the cast truncates to 578.
        return (int)(displayWidth * 0.5348837209302325 + 0.5);
    }

    private int calculateSmallWidgetHeight(double displayWidth) {
        // For a display width of 1080 px this gives 192.86 + 0.5 = 193.36, which the cast
        // truncates to 193.
        return (int)(displayWidth * 0.17857142857142858 + 0.5);
    }
    //endregion

}
