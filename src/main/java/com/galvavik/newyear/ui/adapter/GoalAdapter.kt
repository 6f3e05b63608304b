/*
 * Shows a list of goals in a RecyclerView, binding each goal's title, date, image, completion
 * percentage and action icons into a GoalItemBinding row. Assigning a new list to mGoalsList runs
 * a DiffUtil pass through GoalsObservable, which sends only the changed positions to the adapter.
 * Row taps and icon taps are forwarded to the OnGoalActionListener given to the constructor.
 * onCreateViewHolder stores the parent's context, and bind later reads it to load drawables.
 */
package com.galvavik.newyear.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galvavik.newyear.R
import com.galvavik.newyear.databinding.GoalItemBinding
import com.galvavik.newyear.model.Goal
import com.galvavik.newyear.util.ProgressUtils.computePercent
import com.galvavik.newyear.util.ViewUtilsKt.hideView
import com.galvavik.newyear.util.ViewUtilsKt.loadDrawable
import com.galvavik.newyear.util.ViewUtilsKt.loadGoalImage
import com.galvavik.newyear.util.ViewUtilsKt.setVisibleOrGone
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class GoalAdapter(private val listener: OnGoalActionListener) :
    RecyclerView.Adapter<GoalAdapter.GoalViewHolder>() {

    interface OnGoalActionListener {
        fun onItemClick(goal: Goal)
        fun onCardMenuClick(view: View)
        fun onActionClick(goal: Goal)
        fun onGoalClick(goal: Goal)
    }

    /**
     * Set in onCreateViewHolder; bind only runs on holders made there, so it is assigned before it
     * is read.
     */
    private lateinit var mContext: Context

    /**
     * Only assigning a new list triggers the diff; changing the current list in place does not
     * notify the adapter.
     */
    var mGoalsList: List<Goal> by GoalsObservable(listOf(), this)

    private class GoalsObservable(
        initialValue: List<Goal>,
        private val adapter: RecyclerView.Adapter<*>
    ) : ObservableProperty<List<Goal>>(initialValue) {

        private class GoalDiffCallback(
            private val oldList: List<Goal>,
            private val newList: List<Goal>
        ) : DiffUtil.Callback() {
            // Size of the old list
            override fun getOldListSize() = oldList.size

            // Size of the new list
            override fun getNewListSize() = newList.size

            // Same entry: equal objects
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition] == newList[newItemPosition]

            // Same contents: equal ids
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        // Runs after each assignment, on the calling thread; calculateDiff is synchronous, so a
        // large list costs time on that thread.
        override fun afterChange(property: KProperty<*>, oldValue: List<Goal>, newValue: List<Goal>) {
            val diffResult = DiffUtil.calculateDiff(
                GoalDiffCallback(oldValue, newValue)
            )
            diffResult.dispatchUpdatesTo(adapter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalViewHolder {
        mContext = parent.context
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        return GoalViewHolder(
            GoalItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: GoalViewHolder, position: Int) {
        holder.bind(mGoalsList[position])
        // Reads the position when the click happens rather than capturing position, so a row that
        // moved after binding reports its current goal.
        holder.itemView.setOnClickListener { listener.onItemClick(mGoalsList[holder.bindingAdapterPosition]) }
    }

    override fun getItemCount() = mGoalsList.size

    inner class GoalViewHolder(private val binding: GoalItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(goal: Goal) {
            binding.tvTitle.text = goal.title
            binding.tvDate.text = goal.date
            loadGoalImage(binding.ivTask, goal.imagePath)
            bindPercent(goal)

            binding.ivCalendar.setOnClickListener {
                listener.onGoalClick(goal)
            }
            binding.ivDelete.setOnClickListener {
                // Hands over the whole card view rather than the goal, so the listener anchors its
                // menu to the row.
                listener.onCardMenuClick(binding.root)
            }
            binding.ivShare.setOnClickListener {
                listener.onActionClick(goal)
            }

            // Starts with the pending icon and switches to the accomplished icon only when
            // progress is exactly 0; any other value keeps the pending icon.
            var drawable = loadDrawable(mContext, R.drawable.layer_menu_pending)

            if (goal.progress == 0) {
                drawable = loadDrawable(mContext, R.drawable.layer_menu_accomplished)
            }

            binding.ivShare.setImageDrawable(drawable)
        }

        private fun bindPercent(goal: Goal) {
            // Only goals with a positive totalGoal show a percentage; for zero or negative values
            // the label is hidden.
            if (goal.totalGoal > 0) {
                // Sums the progress field over taskList, which must be non-null whenever totalGoal
                // is positive, and casts the sum to Double.
                val advance = goal.taskList!!.sum("progress") as Double
                val percent = computePercent(advance, goal.totalGoal)
                binding.tvPercent.text = "$percent %"
                setVisibleOrGone(binding.tvPercent, true)
            } else {
                hideView(binding.tvPercent)
            }
        }
    }
}
