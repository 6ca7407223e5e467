// Stand-in for CameraX's VideoOutput: the states of a video source.
package androidx.camera.video

interface VideoOutput {
    enum class SourceState { ACTIVE_STREAMING, ACTIVE_NON_STREAMING, INACTIVE }
}
