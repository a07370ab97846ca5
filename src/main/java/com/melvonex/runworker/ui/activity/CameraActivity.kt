/*
 * Builds the camera screen and wires its buttons to CameraClickListener handlers that differ only
 * by an index from 0 to 4. onCreate inflates the layout, looks up each required child view and
 * wraps them all in one binding. With camera permission it calls startCamera at once; otherwise it
 * shows a confirm dialog whose two actions are PermissionDialogAction with indexes 0 and 1.
 * startCamera creates a lifecycle-bound camera controller, attaches it to the preview, and keeps
 * the floating capture button enabled only while the controller's state equals 1. The shutter
 * sound lives as long as the activity and is released in onDestroy.
 */
package com.melvonex.runworker.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaActionSound
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout

import callbacks.ActivityCallbacks
import callbacks.CameraClickListener
import callbacks.CameraStateObserver
import callbacks.PermissionDialogAction

import androidx.camera.core.CameraSelector

import cameraext.RestoreUseCasesTask

import androidx.camera.view.LifecycleCameraController

import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton


import base.BaseActivity

import contract.ResultContract

import databinding.ActivityCameraBinding

import permissions.PermissionHelper

import threading.MainThreadGuard

import util.DateFormatter

class CameraActivity : BaseActivity() {

    /**
     * Assigned once in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCameraBinding
    /**
     * Assigned only inside startCamera, so anything that reads it before the camera has started
     * throws UninitializedPropertyAccessException.
     */
    lateinit var cameraController: LifecycleCameraController

    var capturing = false

    /**
     * The shutter click is loaded when the activity is constructed, so playing it at capture time
     * does not also have to load it. It is released when the screen is destroyed.
     */
    val shutterSound = MediaActionSound().apply { load(MediaActionSound.SHUTTER_CLICK) }

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    val permissionLauncher = registerForActivityResult(ResultContract(1), ActivityCallbacks(21, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = Color.BLACK

        // Inflated with no parent and attachToRoot false; the tree becomes the content only
        // through setContentView below.
        val view = layoutInflater.inflate(2131492895, null, false)

        // Puts the resource name of the absent id in the message, so a layout that lacks a view
        // fails naming that view rather than a bare number.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each lookup is cast to a nullable type; a null result means the id is not in the
        // inflated tree, and the throw stops onCreate before any binding exists.
        val materialButton = ViewBindings.findChildViewById(view, 2131296382) as MaterialButton?
            ?: throw missingView(2131296382)
        val floatingButton = ViewBindings.findChildViewById(view, 2131296384) as FloatingActionButton?
            ?: throw missingView(2131296384)
        val imageButton = ViewBindings.findChildViewById(view, 2131296393) as ImageButton?
            ?: throw missingView(2131296393)
        val secondImageButton = ViewBindings.findChildViewById(view, 2131296394) as ImageButton?
            ?: throw missingView(2131296394)
        val secondFloatingButton = ViewBindings.findChildViewById(view, 2131296409) as FloatingActionButton?
            ?: throw missingView(2131296409)
        val linearLayout = ViewBindings.findChildViewById(view, 2131296652) as LinearLayout?
            ?: throw missingView(2131296652)
        val progressBar = ViewBindings.findChildViewById(view, 2131296826) as ProgressBar?
            ?: throw missingView(2131296826)
        val previewView = ViewBindings.findChildViewById(view, 2131297139) as PreviewView?
            ?: throw missingView(2131297139)
        val imageView = ViewBindings.findChildViewById(view, 2131297140) as ImageView?
            ?: throw missingView(2131297140)

        // Assumes the layout's root is a ConstraintLayout; any other root type fails here with
        // ClassCastException.
        val root = view as ConstraintLayout
        binding = ActivityCameraBinding(
            root, materialButton, floatingButton, imageButton, secondImageButton,
            secondFloatingButton, linearLayout, progressBar, previewView, imageView
        )
        setContentView(root)

        if (PermissionHelper.checkPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            val title = getString(2131886630)
            val message = getString(2131886211)
            DateFormatter.showConfirmDialog(this, title, message, PermissionDialogAction(this, 0), PermissionDialogAction(this, 1))
        }

        // Listeners are attached whichever permission branch ran, so the buttons exist even while
        // the dialog is showing.
        binding.floatingButton.setOnClickListener(CameraClickListener(this, 0))
        binding.materialButton.setOnClickListener(CameraClickListener(this, 1))
        binding.secondFloatingButton.setOnClickListener(CameraClickListener(this, 2))
        binding.imageButton.setOnClickListener(CameraClickListener(this, 3))
        binding.secondImageButton.setOnClickListener(CameraClickListener(this, 4))
    }

    override fun onDestroy() {
        // Releases the sound player before the superclass teardown; playing the sound after this
        // point is not supported.
        shutterSound.release()
        super.onDestroy()
    }

    fun startCamera() {
        val controller = LifecycleCameraController(this)

        // Enable only the first use case, restoring the previous set if the camera restart fails
        MainThreadGuard.check()
        // When the controller already has exactly use case 1 enabled, the whole change-and-restart
        // block is skipped.
        val previousUseCases = controller.enabledUseCases
        if (previousUseCases != 1) {
            controller.enabledUseCases = 1
            MainThreadGuard.check()
            if ((controller.enabledUseCases and 4) == 0) {
                MainThreadGuard.check()
            }
            controller.restartCamera(RestoreUseCasesTask(previousUseCases, 1, controller))
        }

        // Bind the controller to this activity's lifecycle
        MainThreadGuard.check()
        // Setting the lifecycle owner is what lets the controller open and close the camera as
        // this activity starts and stops.
        controller.lifecycleOwner = this
        controller.restartCamera(null)
        controller.setLensSelector(CameraSelector.defaultSelector)

        // Stored before the observer is attached, so the field is set by the time any state update
        // arrives.
        cameraController = controller
        (binding.previewView as PreviewView).controller = controller

        val current = cameraController
        MainThreadGuard.check()
        // For example, a state value of 0 disables the button and a value of 1 enables it; the
        // observer is tied to this activity's lifecycle.
        current.stateData.observe(this, CameraStateObserver({ binding.floatingButton.isEnabled = it == 1 }, 0))
    }
}
