package async

typealias PendingContinuation<T> = kotlin.coroutines.Continuation<T>
