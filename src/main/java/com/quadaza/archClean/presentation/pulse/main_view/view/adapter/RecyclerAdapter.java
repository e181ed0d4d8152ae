/*
 * Shows saved pulse trainings in a RecyclerView, one row per model. Each row shows the training
 * type's description, a matching icon, the average pulse, an interval text and a short time text.
 * Rows come from the pulse_rv_item layout, and each view holder looks up its views once, so
 * binding only sets values. The adapter keeps the list it was given and reads it on every count
 * and bind.
 */
package com.quadaza.archClean.presentation.pulse.main_view.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.onboarding.R;
import com.quadaza.archClean.business.globalInteractor.dateTime.DateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingContractModel;
import com.quadaza.ui.view.TextView.CustomTextView;

import java.util.Calendar;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.PulseViewHolder> {

    /**
     * Held by reference, not copied, so later changes to the list appear only after the adapter is
     * notified to refresh.
     */
    private List<PulseTrainingContractModel> list;
    private IDateTimeMapper mIDateTimeMapper = new DateTimeMapper();
    private Calendar calendar = Calendar.getInstance();

    public RecyclerAdapter(List<PulseTrainingContractModel> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(PulseViewHolder holder, int position) {
        PulseTrainingContractModel model = list.get(position);

        holder.ctvPulseItem.setText(model.getPulseTrainingType().getDescription());

        // The icon is chosen by an exact match on the description text. A description outside
        // these five strings sets no icon in this call.
        switch (model.getPulseTrainingType().getDescription()) {
            case "Ходьба":
                holder.imgViewTraining.setImageResource(R.drawable.ic_pulse_walking_circle);
                break;
            case "Бег":
                holder.imgViewTraining.setImageResource(R.drawable.ic_pulse_jogging_1);
                break;
            case "Занятия в зале":
                holder.imgViewTraining.setImageResource(R.drawable.ic_pulse_shaping_1);
                break;
            case "Спортивные игры":
                holder.imgViewTraining.setImageResource(R.drawable.ic_pulse_games_1);
                break;
            case "Силовая тренировка":
                holder.imgViewTraining.setImageResource(R.drawable.ic_pulse_lifting_1);
                break;
        }
        // Converted to a String because setText with an int would treat the value as a resource
        // id.
        holder.ctvPulse.setText(String.valueOf(model.getAvgPulse()));
        holder.ctvPulseInterval.setText(model.getIntervalText());
        holder.ctvPulseTime.setText(model.getTimeIDShort());
    }

    @Override
    public PulseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(com.talsanor.onetracklife.R.layout.pulse_rv_item, parent, false);
        return new PulseViewHolder(v);
    }

    public static class PulseViewHolder extends RecyclerView.ViewHolder {

        CustomTextView ctvPulse;
        CustomTextView ctvPulseItem;
        CustomTextView ctvPulseTime;
        CustomTextView ctvPulseInterval;
        ImageView imgViewTraining;

        PulseViewHolder(View itemView) {
            super(itemView);
            imgViewTraining = (ImageView) itemView.findViewById(com.talsanor.onetracklife.R.id.imgViewTraining);
            ctvPulseItem = (CustomTextView) itemView.findViewById(com.talsanor.onetracklife.R.id.ctvPulseItem);
            ctvPulseTime = (CustomTextView) itemView.findViewById(com.talsanor.onetracklife.R.id.ctvPulseTime);
            ctvPulseInterval = (CustomTextView) itemView.findViewById(com.talsanor.onetracklife.R.id.ctvPulseInterval);
            ctvPulse = (CustomTextView) itemView.findViewById(com.talsanor.onetracklife.R.id.ctvPulse);
        }
    }


}
