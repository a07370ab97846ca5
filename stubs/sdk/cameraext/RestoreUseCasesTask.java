/*
 * Stand-in for a CameraX internal that CameraActivity calls under the name
 * cameraext.RestoreUseCasesTask (CameraX is not served by the package registry; the internal has no
 * public name, so it keeps the caller's). Given to LifecycleCameraController.restartCamera: if the
 * restart with the new use cases fails, it puts the previous use cases back.
 */
package cameraext;

import androidx.camera.view.LifecycleCameraController;

public final class RestoreUseCasesTask implements Runnable {
    private final int previousUseCases;
    private final int attemptedUseCases;
    private final LifecycleCameraController controller;

    public RestoreUseCasesTask(int previousUseCases, int attemptedUseCases, LifecycleCameraController controller) {
        this.previousUseCases = previousUseCases;
        this.attemptedUseCases = attemptedUseCases;
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.getEnabledUseCases() == attemptedUseCases) {
            controller.setEnabledUseCases(previousUseCases);
            controller.restartCamera(null);
        }
    }
}
