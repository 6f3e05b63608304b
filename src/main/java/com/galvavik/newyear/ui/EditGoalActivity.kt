/*
 * Edits one stored goal, found in Realm by the id carried in the launching intent, showing its
 * fields in a form and its advances in a list with a summed progress bar. onCreate opens the Realm
 * instance that every read and write uses until onDestroy closes it, then fills the form and wires
 * the buttons. Adding or deleting an advance changes the goal's task list inside a transaction and
 * refreshes the sum, list and bar. Leaving compares the form to the stored goal and offers to save
 * when anything differs, while saveGoal writes every field in one transaction and then leaves.
 */
package com.galvavik.newyear.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.fxn.pix.Options
import com.fxn.pix.Pix
import com.galvavik.newyear.R
import com.galvavik.newyear.databinding.EditGoalBinding
import com.galvavik.newyear.databinding.GoalFormBinding
import com.galvavik.newyear.model.Goal
import com.galvavik.newyear.model.Task
import com.galvavik.newyear.ui.adapter.AdvanceAdapter
import com.galvavik.newyear.ui.advance.AddAdvanceDialog
import com.galvavik.newyear.ui.advance.DatePickerFragment
import com.galvavik.newyear.util.ProgressUtils
import com.galvavik.newyear.util.AppUtilsKt.formatMediumDate
import com.galvavik.newyear.util.ViewUtilsKt.loadGoalImage
import com.galvavik.newyear.util.ViewUtilsKt.onStopTrackingTouch
import com.galvavik.newyear.util.AppUtilsKt.pickPicture
import com.galvavik.newyear.util.AppUtilsKt.resolveColor
import com.galvavik.newyear.util.AppUtilsKt.shareImage
import com.github.jinatonic.confetti.CommonConfetti
import com.github.jinatonic.confetti.ConfettiSource
import org.jetbrains.anko.alert
import io.realm.Realm
import kotlin.properties.Delegates

class EditGoalActivity : AppCompatActivity() {

    private lateinit var binding: EditGoalBinding
    private lateinit var contentBinding: GoalFormBinding
    private lateinit var advanceAdapter: AdvanceAdapter
    /**
     * Delegates.notNull makes any read before onCreate assigns the instance throw.
     */
    private var realm: Realm by Delegates.notNull()
    /**
     * Stays null when no goal has the requested id; several methods use !! on it.
     */
    private var goal: Goal? = null

    /**
     * saved is set only by saveGoal; changed is set by advance edits, picked images and
     * detectChanges. onBackPressed shows the unsaved dialog only when changed is true and saved is
     * false.
     */
    private var saved = false
    private var changed = false
    private var imagePath = ""
    /**
     * Stays -1 when the intent has no extra, and loadGoal then queries for id -1.
     */
    private var taskId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditGoalBinding.inflate(layoutInflater)
        contentBinding = binding.includedForm

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        realm = Realm.getDefaultInstance()
        advanceAdapter = AdvanceAdapter { showAdvanceOptions(it) }
        contentBinding.rvAdvanceList.adapter = advanceAdapter
        // Must be read before loadGoal, whose query filters on it.
        taskId = intent.getIntExtra("taskId", -1)

        loadGoal()
        setupListeners()
        // An add-advance dialog restored with this screen has lost its listener.
        (supportFragmentManager.findFragmentByTag("AddAdvanceDialog") as AddAdvanceDialog?)
            ?.setListener { saveAdvance(it) }
    }

    /**
     * Copies the new advance into Realm, appends it to the goal's list, then derives the finished
     * flag from the new sum. With a total of 10, a sum of 8 and a new advance of 3, the sum
     * becomes 11, so progress goes from 0 to 1 with a toast and confetti; a further advance of 1
     * gives 12 but progress is already 1, so nothing repeats.
     */
    private fun saveAdvance(advance: Task) {
        realm.beginTransaction()
        val copiedRealmAdvance = realm.copyToRealm(advance)
        goal!!.taskList.add(copiedRealmAdvance)

        // The sum already includes the advance appended above.
        val sum = getAdvanceSum()
        val totalGoal = goal?.totalGoal ?: return

        // The goal is marked as finished only the first time the advances reach the total
        if (sum >= totalGoal && totalGoal > 0 && goal?.progress == 0) {
            goal?.progress = 1
            Toast.makeText(
                this@EditGoalActivity, R.string.goal_finalized, Toast.LENGTH_SHORT
            ).show()
            playConfetti()
        }

        // Dropping below the total clears the flag, so crossing it again celebrates again. With a
        // total of 0 neither branch runs and progress is left as it was.
        if (sum < totalGoal) {
            goal?.progress = 0
        }

        realm.commitTransaction()
        updateProgress(goal!!.taskList)
        changed = true
    }

    /**
     * Shows the advance's text with a delete choice; cancel just closes the alert.
     */
    private fun showAdvanceOptions(advance: Task) {
        alert(advance.text.toString(), "") {
            positiveButton(R.string.delete) {
                deleteAdvance(advance)
            }
            negativeButton(R.string.cancel) {}
        }.show()
    }

    private fun showUnsavedDialog() {
        alert(R.string.message_save_before, R.string.title_save_before) {
            positiveButton(R.string.save) {
                saveGoal()
            }
            negativeButton(R.string.exit) {
                // Calls the superclass directly, skipping this class's override so the dialog does
                // not open again.
                super.onBackPressed()
            }
        }.show()
    }

    /**
     * Compares each field's text with the string form of the stored value and can only set
     * changed, never clear it. A stored total of 10f reads back as "10.0", so typing "10" counts
     * as a change; with no goal, every value compares against "null".
     */
    private fun detectChanges() {
        val currentGoal = contentBinding.etTotalGoal.text.toString()
        if (currentGoal != goal?.totalGoal.toString()) changed = true

        val measured = contentBinding.etMeasured.text.toString()
        if (measured != goal?.measured.toString()) changed = true

        val title = contentBinding.etTitle.text.toString()
        if (title != goal?.title.toString()) changed = true

        val description = contentBinding.etDescription.text.toString()
        if (description != goal?.description.toString()) changed = true

        val date = contentBinding.etDate.text.toString()
        if (date != goal?.date.toString()) changed = true
    }

    private fun playConfetti() {
        // Three bursts are posted to the UI thread 500 ms apart from a background thread, so the
        // sleeps never block the screen.
        Thread {
            for (i in 1..3) {
                runOnUiThread {
                    createConfetti().oneShot()
                }
                Thread.sleep(500)
            }
        }.start()
    }

    /**
     * After removing the advance, loadGoal reloads everything; it also rewrites every form field
     * from the stored goal, so unsaved text is replaced.
     */
    private fun deleteAdvance(advance: Task) {
        realm.beginTransaction()
        val deletedObject = realm.copyToRealm(advance)
        goal!!.taskList.remove(deletedObject)
        realm.commitTransaction()
        loadGoal()
    }

    private fun showAdvanceDialog() {
        // True as soon as the total field holds any text, whether or not it is a number.
        val hasTotal = contentBinding.etTotalGoal.text.length > 0
        AddAdvanceDialog::Companion.get().newInstance(hasTotal) {
            saveAdvance(it)
        }.showDialog(supportFragmentManager)
    }

    private fun setupListeners() {
        binding.btnSave.setOnClickListener { saveGoal() }

        binding.fab.setOnClickListener { pickPicture(this) }

        contentBinding.ivAddAdvance.setOnClickListener { showAdvanceDialog() }

        contentBinding.etDate.setOnClickListener { showDatePicker() }

        binding.btnShare.setOnClickListener {
            shareImage(this, binding.contentLayout)
        }
        // Releasing the progress bar's slider opens the same add dialog as the plus icon.
        onStopTrackingTouch(contentBinding.pbTotalGoal) {
            showAdvanceDialog()
        }
    }

    private fun createConfetti(): CommonConfetti {
        // Four colours resolved from the app's colour resources.
        val colors = intArrayOf(
            resolveColor(this, R.color.colorPrimary),
            resolveColor(this, R.color.colorPrimaryLight),
            resolveColor(this, R.color.colorPrimaryDark),
            resolveColor(this, R.color.colorAccent)
        )

        val size = resources.getDimensionPixelSize(
            R.dimen.big_confetti_size
        )
        // The source point sits at negative coordinates, one confetti size up and left of the root
        // view's origin.
        val source = ConfettiSource(-size, -size)
        val velocitySlow = resources.getDimensionPixelOffset(
            R.dimen.default_velocity_slow
        )
        val velocityNormal = resources.getDimensionPixelOffset(
            R.dimen.default_velocity_normal
        )
        val velocityFast = resources.getDimensionPixelOffset(
            R.dimen.default_velocity_fast
        )

        val confetti = CommonConfetti.rainingConfetti(binding.root, source, colors)
        val manager = confetti.confettiManager
        manager.setVelocityX(
            velocityFast.toFloat(),
            velocityNormal.toFloat()
        )
        manager.setAccelerationX(
            -velocityNormal.toFloat(),
            velocitySlow.toFloat()
        )
        manager.setTargetVelocityX(
            0f,
            velocitySlow.toFloat() / 2f
        )
        manager.setVelocityY(
            velocityNormal.toFloat(),
            velocitySlow.toFloat()
        )
        return confetti
    }

    private fun getAdvanceSum(): Float {
        // Realm sums the progress field over all advances; the cast expects the aggregate to come
        // back as a Double.
        return (goal!!.taskList.sum("progress") as Double).toFloat()
    }

    private fun loadGoal() {
        // findFirst gives null when no goal matches, and the fields below then fall back through
        // the safe calls.
        goal = realm.where(Goal::class.java)
            .equalTo("id", taskId)
            .findFirst()
        supportActionBar!!.title = goal?.title
        // A stored total of 10f appears as "10.0", the same text detectChanges compares against.
        contentBinding.etTotalGoal.setText(goal?.totalGoal.toString())
        contentBinding.etMeasured.setText(goal?.measured)
        contentBinding.etTitle.setText(goal?.title)
        contentBinding.etDescription.setText(goal?.description)
        contentBinding.etDate.setText(goal?.date)
        // An empty path is kept when the goal has no image.
        imagePath = goal?.imagePath ?: ""
        goal?.taskList?.let { updateProgress(it) }
        loadGoalImage(binding.ivTask, imagePath)
    }

    private fun updateProgress(advances: List<Task>) {
        val advanceSum = getAdvanceSum()
        // Shows the sum followed by the unit, for example "3.5 km".
        binding.tvAdvanceSum.text = "$advanceSum ${goal?.measured}"

        if (goal!!.taskList.isEmpty()) {
            advanceAdapter.mAdvanceList = emptyList()
            contentBinding.pbTotalGoal.progress = 0
        }
        // The adapter and bar are refreshed only while at least one advance exists. With an empty
        // list, both are cleared above.
        if (goal!!.taskList.isNotEmpty()) {
            advanceAdapter.mAdvanceList = advances.toList()
            // The fallback total of 100 applies only when no goal is loaded.
            contentBinding.pbTotalGoal.progress = ProgressUtils.computePercentFloat(
                advanceSum, (goal?.totalGoal ?: 100f)
            )
        }
    }

    private fun showDatePicker() {
        DatePickerFragment.newInstance {
            // The formatted date goes into the field only; it is stored when saveGoal runs.
            contentBinding.etDate.setText(formatMediumDate(it))
        }.show(supportFragmentManager, "DatePickerFragment")
    }

    private fun saveGoal() {
        // A non-empty title is required; otherwise a toast is shown and nothing is written.
        if (contentBinding.etTitle.text.length > 0) {
            // A total that is no number stores nothing and keeps the screen open.
            val total = contentBinding.etTotalGoal.text.toString()
            if (total.isNotEmpty() && total.toFloatOrNull() == null) {
                Toast.makeText(this, R.string.error_total_not_number, Toast.LENGTH_SHORT).show()
                return
            }
            realm.executeTransaction {
                goal?.title = contentBinding.etTitle.text.toString()
                goal?.description = contentBinding.etDescription.text.toString()
                goal?.measured = contentBinding.etMeasured.text.toString()
                goal?.date = contentBinding.etDate.text.toString()
                if (contentBinding.etTotalGoal.text.toString().isNotEmpty()) {
                    // Safe to parse here because the check above rejects text that is not a
                    // number.
                    goal?.totalGoal = contentBinding.etTotalGoal.text.toString().toFloat()
                } else {
                    // An empty total is stored as 0, which saveAdvance treats as having no target.
                    goal?.totalGoal = 0f
                }
                goal?.imagePath = imagePath
                // Set before onBackPressed so the override sees a saved goal and leaves without
                // the dialog.
                saved = true
                onBackPressed()
            }
        } else {
            Toast.makeText(
                this, R.string.error_title_empty, Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            // Any successful result counts as a change, even for request codes other than the
            // picker's.
            changed = true
            // Request code 1 is the one passed to the image picker
            if (requestCode == 1 && intent != null) {
                val imagesTaken = intent.getStringArrayListExtra(Pix.IMAGE_RESULTS)
                // Only the first picked image is kept, and it reaches the goal only when saveGoal
                // runs.
                imagePath = imagesTaken!![0]
                loadGoalImage(binding.ivTask, imagePath)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            9921 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On a granted request 9921, the picker starts with request code 1, the code
                    // onActivityResult checks.
                    val options = Options.init()
                    options.setRequestCode(1)
                    Pix.start(this, options)
                } else {
                    Toast.makeText(
                        this,
                        "Approve permissions to open Pix ImagePicker",
                        Toast.LENGTH_LONG
                    ).show()
                }
                return
            }
        }
    }

    override fun onBackPressed() {
        // Must run first so edits typed into the form count toward changed.
        detectChanges()

        if (changed && !saved) {
            showUnsavedDialog()
            return
        }

        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the instance opened in onCreate; the goal and its list cannot be read afterward.
        realm.close()
    }

    companion object IntentFactory {
        fun createIntent(
            context: Context,
            taskId: Int
        ): Intent {
            return Intent(context, EditGoalActivity::class.java).apply {
                // Uses the same "taskId" key that onCreate reads.
                putExtra("taskId", taskId)
            }
        }
    }
}
