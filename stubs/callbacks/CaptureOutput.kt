// Stand-in for CameraX's capture output options.
package callbacks

class CaptureOutput
