/*
 * Holds the two optional actions CommentDialog runs for its done and feedback buttons.
 */
package app.dialog

class CommentCallbacks {
      var onDone: (() -> Unit)? = null
      var onFeedback: (() -> Unit)? = null
}
