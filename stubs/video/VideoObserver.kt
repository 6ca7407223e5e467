// Stand-in for CameraX's video lifecycle observer.
package video

class VideoObserver
