// Stand-in for CameraX's observable source and its events.
package cameraevents

class EventSource {
    class Event
}
