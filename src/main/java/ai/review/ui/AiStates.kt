package ai.review.ui

/** The rewrite's state: IdleState, LoadingState, SuccessResult or ErrorState. */
abstract class AiState

/** The action items' state: Idle, Loading, ItemsSuccess or ErrorResult. */
abstract class Outcome

/** The engine's start: InitialStatus, IdleState2 (starting or started) or ErrorState2. */
abstract class LoadState

/** Before the screen has asked the engine to start. */
object InitialStatus : LoadState()
