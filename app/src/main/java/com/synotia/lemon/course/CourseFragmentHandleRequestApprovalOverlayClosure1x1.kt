/*
 * Runs as a suspending function value and uses the fragment's course plus the server and local
 * approval records to decide whether an overlay covers the course. If approval is still needed, it
 * waits for the button container's first global layout, places the request card beside it, and
 * sets the request button's label and enabled state. If no request exists yet, a click opens a
 * confirmation popup. Confirming calls the network on the IO dispatcher, saves a local approval
 * row on success, and switches the button to the waiting state on the main thread.
 */
package com.synotia.lemon.course

import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import com.synotia.lemon.R
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.network.apis.isSuccessful
import com.synotia.lemon.persistence.ContentApproval
import com.synotia.lemon.persistence.ContentApprovalLocal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Shows or hides the approval overlay of a course and wires up the approval request button.
internal class CourseFragmentHandleRequestApprovalOverlayClosure1x1(
    private val view: View,
    private val approvalContentRequest: ContentApproval?,
    private val fragment: CourseFragment,
    private val approvalContentRequestLocal: ContentApprovalLocal?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val courseOverlay = view.findViewById<FrameLayout>(R.id.course_overlay)
        val requestApprovalContainer = view.findViewById<CardView>(R.id.request_approval_view)
        val requestApprovalButton = view.findViewById<Button>(R.id.request_approval_button)

        // Only a server record with approved equal to 1 counts as approved, and a local record
        // never does. For example, a server record with approved 0 keeps the overlay visible and
        // shows the waiting label.
        val approved =
            approvalContentRequest != null && approvalContentRequest.approved == 1

        if (!fragment.course.approvalRequired || approved) {
            courseOverlay.visibility = View.GONE

        } else {
            courseOverlay.visibility = View.VISIBLE

            // Either record counts as a pending request. So a local row saved after a successful
            // request disables the button even when no server record is passed in.
            val approvalRequested =
                approvalContentRequest != null || approvalContentRequestLocal != null

            val courseButtonContainer = view.findViewById<LinearLayout>(R.id.course_button_container)
            courseButtonContainer.getLocationOnScreen(IntArray(2))

            courseButtonContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so the positioning and button wiring run
                    // only on the first layout pass. Without this, every relayout would repeat
                    // them and attach another click listener.
                    courseButtonContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // This runs after layout so the container's size and position are known when
                    // the card is placed.
                    fragment.positionApprovalContainer(requestApprovalContainer, courseButtonContainer)

                    requestApprovalButton.setText(
                        if (approvalRequested) R.string.content_request_waiting_approval_button
                        else R.string.content_request_approval_button
                    )
                    requestApprovalButton.isEnabled = !approvalRequested

                    val rootView = fragment.binding?.root
                    // The dialog needs both the fragment's context and the binding's root view, so
                    // no click listener is attached unless the fragment is added and both are
                    // present.
                    if (!approvalRequested && fragment.context != null && fragment.isAdded && rootView != null) {
                        requestApprovalButton.setOnClickListener {
                            PopupDialog.Builder(fragment.requireContext(), rootView)
                                .body(R.string.request_approval_dialog_text)
                                .primaryButton(R.string.content_request_approval_button, onClick = {
                                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                                        val result = fragment.networkManager.requestContentApproval(
                                            fragment.course.id.toString(),
                                            null
                                        )

                                        withContext(Dispatchers.IO) {
                                            // A null or unsuccessful response returns without
                                            // saving anything and leaves the button enabled, so
                                            // the user can try again.
                                            if (result == null || !result.isSuccessful()) {
                                                return@withContext
                                            }

                                            // The saved row has no content id and only the course
                                            // id, which marks a request for the whole course.
                                            fragment.contentApprovalRequestDao.insertLocal(
                                                ContentApprovalLocal(
                                                    contentId = null,
                                                    courseId = fragment.course.id
                                                )
                                            )

                                            // Button changes are switched to the main dispatcher
                                            // because views may only be touched on the UI thread.
                                            withContext(Dispatchers.Main) {
                                                requestApprovalButton.setText(R.string.content_request_waiting_approval_button)
                                                requestApprovalButton.isEnabled = false
                                            }
                                        }
                                    }
                                })
                                .secondaryButton(R.string.button_cancel, onClick = {})
                                .isCancelable(false)
                                .show()
                        }
                    }
                }
            })
        }
    }
}
