/*
 * Another name for PauseCallback; both refer to the same class.
 */
package lifecycle

typealias ResumeCallback = common.PauseCallback
