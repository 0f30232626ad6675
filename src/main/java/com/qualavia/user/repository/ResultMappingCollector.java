/*
 * Acts as an intermediate flow collector. emit casts each incoming value according to the variant
 * fixed at construction, then forwards it, possibly rebuilt, to the wrapped collector. When the
 * delegate returns COROUTINE_SUSPENDED, every branch passes that marker up unchanged, so the
 * caller's coroutine suspends until the delegate resumes. Any other return is replaced by Unit.
 * Both fields are final and set only in the constructor, so one instance applies one mapping for
 * its whole life.
 */
package com.qualavia.user.repository;

import com.qualavia.common.model.user.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import app.state.Error;
import app.state.Loading;
import app.state.Result;
import app.state.Success;

/*
 * Forwards emitted values to the delegate collector. The variant selects the mapping:
 * 0 forwards users, 1 and 2 re-wrap every result, 3 and 4 re-wrap results but skip loading,
 * any other value forwards results unchanged.
 */
public final class ResultMappingCollector implements FlowCollector {
    /**
     * Chooses the switch branch in emit; a value outside 0 to 5 lands in the default branch, which
     * behaves like 5.
     */
    public final int variant;
    /**
     * Downstream collector that receives every forwarded or rebuilt value.
     */
    public final FlowCollector delegate;

    public ResultMappingCollector(FlowCollector delegate, int variant) {
        this.variant = variant;
        this.delegate = delegate;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (variant) {
            case 0: {
                // If a value that is not a User reaches variant 0, this cast throws
                // ClassCastException.
                User user = (User) obj;
                Object emitted = delegate.emit(user, continuation);
                return emitted != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : emitted;
            }
            case 1: {
                Result result = (Result) obj;
                Object emitted;
                // Loading is re-emitted as the shared Loading.INSTANCE rather than as the incoming
                // object.
                if (result instanceof Loading) {
                    emitted = delegate.emit(Loading.INSTANCE, continuation);
                    if (emitted != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        emitted = Unit.INSTANCE;
                    }
                } else if (result instanceof Success) {
                    // A new Success is built around the incoming getData() value.
                    emitted = delegate.emit(new Success(((Success) result).getData()), continuation);
                    if (emitted != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        emitted = Unit.INSTANCE;
                    }
                } else if (result instanceof Error) {
                    Error failure = (Error) result;
                    // Only the exception and error code are carried over; innerResponseCode is not
                    // copied.
                    emitted = delegate.emit(new Error(failure.getException(), failure.getErrorCode(), null), continuation);
                    if (emitted != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        emitted = Unit.INSTANCE;
                    }
                } else {
                    // Result types other than Loading, Success and Error are dropped without
                    // emitting.
                    emitted = Unit.INSTANCE;
                }
                return emitted;
            }
            // Variant 2 repeats variant 1 branch for branch: Loading, Success and Error are all
            // re-emitted.
            case 2: {
                Result result = (Result) obj;
                Object emitted;
                if (result instanceof Loading) {
                    emitted = delegate.emit(Loading.INSTANCE, continuation);
                    if (emitted != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        emitted = Unit.INSTANCE;
                    }
                } else if (result instanceof Success) {
                    emitted = delegate.emit(new Success(((Success) result).getData()), continuation);
                    if (emitted != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        emitted = Unit.INSTANCE;
                    }
                } else if (result instanceof Error) {
                    Error failure = (Error) result;
                    emitted = delegate.emit(new Error(failure.getException(), failure.getErrorCode(), null), continuation);
                    if (emitted != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        emitted = Unit.INSTANCE;
                    }
                } else {
                    emitted = Unit.INSTANCE;
                }
                return emitted;
            }
            case 3: {
                Result result = (Result) obj;
                Object emitted;
                // Loading skips straight to the Unit return below without calling the delegate, so
                // downstream never sees a loading state.
                if (!(result instanceof Loading)) {
                    if (result instanceof Success) {
                        emitted = delegate.emit(new Success(((Success) result).getData()), continuation);
                        // These branches return directly instead of storing into emitted first, as
                        // variants 1 and 2 do; the outcome is the same.
                        if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return emitted;
                        }
                        return Unit.INSTANCE;
                    }
                    if (result instanceof Error) {
                        Error failure = (Error) result;
                        emitted = delegate.emit(new Error(failure.getException(), failure.getErrorCode(), null), continuation);
                        if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return emitted;
                        }
                        return Unit.INSTANCE;
                    }
                }
                // Reached for Loading and for any Result that is neither Success nor Error; both
                // are dropped.
                emitted = Unit.INSTANCE;
                return emitted;
            }
            // Same mapping as variant 3: Loading is skipped, while Success and Error are
            // rebuilt.
            case 4: {
                Result result = (Result) obj;
                Object emitted;
                if (!(result instanceof Loading)) {
                    if (result instanceof Success) {
                        emitted = delegate.emit(new Success(((Success) result).getData()), continuation);
                        if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return emitted;
                        }
                        return Unit.INSTANCE;
                    }
                    if (result instanceof Error) {
                        Error failure = (Error) result;
                        emitted = delegate.emit(new Error(failure.getException(), failure.getErrorCode(), null), continuation);
                        if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return emitted;
                        }
                        return Unit.INSTANCE;
                    }
                }
                emitted = Unit.INSTANCE;
                return emitted;
            }
            // Variant 5 passes the same Result instance through, so nothing set on it is lost,
            // unlike the rebuilt Error of variants 1 to 4.
            case 5: {
                Result result = (Result) obj;
                Object emitted = delegate.emit(result, continuation);
                return emitted != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : emitted;
            }
            default: {
                // The cast to Result still applies, so a User emitted with an unlisted variant
                // fails here.
                Result result = (Result) obj;
                Object emitted = delegate.emit(result, continuation);
                return emitted != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : emitted;
            }
        }
    }
}
