/*
 * Static helpers in the companion of an abstract ChangeObserver, reachable from Java through
 * @JvmStatic and @JvmField. Several of them form chains. createQuirkSettings reads resource ids
 * from a Bundle with getStringArrayFromBundle and turns the names into Quirk classes with
 * loadAssignableClasses. addSources and addNonEmptySection drop blank text, join the rest and hand
 * it to addSection, which appends a headed block to the answer list. nonCancellationPropagating
 * builds on propagateCancellation, getDone builds on getUninterruptibly, and asMutableMap and
 * checkFunctionType report failures through throwClassCastException. The only state here is the
 * three extras keys that getSavedStateViewModel writes into.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.misania.semaru.MainActivity
import com.misania.semaru.R
import java.io.File
import java.util.Arrays
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Subclasses must implement all five ChangeObserver callbacks; the three that take a Listenable
 * with an expected and an update value return a Boolean to their caller.
 */
abstract class AppUtils : ChangeObserver {

    abstract override fun onPairChanged(first: Value, second: Value)

    abstract override fun onThreadChanged(value: Value, thread: Thread)

    abstract override fun onStatesChanged(target: Listenable, expected: State, update: State): Boolean

    abstract override fun onValuesChanged(target: Listenable, expected: Any?, update: Any?): Boolean

    abstract override fun onItemsChanged(target: Listenable, expected: Value, update: Value): Boolean

    companion object {

        /**
         * Key under which getSavedStateViewModel stores the activity in the creation extras;
         * ACTIVITY_OWNER_KEY below receives the same activity object.
         */
        @JvmField
        val ACTIVITY_KEY = ExtrasKey(12)

        @JvmField
        val ACTIVITY_OWNER_KEY = ExtrasKey(13)

        /**
         * Key for the launching intent's extras Bundle, written only when both the intent and its
         * extras are non-null.
         */
        @JvmField
        val INTENT_EXTRAS_KEY = ExtrasKey(11)

        /**
         * The bundle holds the id of a string-array resource, not the strings themselves. A
         * missing key, a stored -1 and an id the resources can't resolve all yield an empty array,
         * so callers never receive null.
         */
        @JvmStatic
        fun getStringArrayFromBundle(context: Context, bundle: Bundle, key: String): Array<String> {
            if (!bundle.containsKey(key)) {
                return arrayOf()
            }

            // Bundle.getInt also returns the default -1 when the key maps to a value that is not
            // an int, so that case also ends in the empty array.
            val resId: Int = bundle.getInt(key, -1)

            if (resId == -1) {
                return arrayOf()
            }

            try {
                return context.getResources().getStringArray(resId)
            } catch (ex: Resources.NotFoundException) {
                return arrayOf()
            }
        }

        /**
         * Wraps the input so that its outcome reaches a new CallResult. Because
         * propagateCancellation is called with false, no CancelTask is attached that would cancel
         * the input from the returned future. A future that is already done is returned unchanged.
         */
        @JvmStatic
        fun <V> nonCancellationPropagating(future: ListenableFuture<V>): ListenableFuture<V> {
            if (future.isDone()) {
                return future
            }

            val silenced: ValueCompleter<V> = ValueCompleter()
            silenced.cancellationFuture = ResponseHolder()
            val delegate: CallResult<V> = CallResult(silenced)
            // silenced.future is set before the listener is registered, because an input that
            // finishes during registration can fire the listener at once on the direct executor.
            silenced.future = delegate
            silenced.tag = Closeables::class.java
            try {
                propagateCancellation(
                    false,
                    future,
                    silenced,
                    DirectExecutor.getInstance()
                )
                // The descriptive tag is set only after registration succeeds. If registration
                // throws, the exception is stored in the returned future instead of escaping, and
                // the tag keeps the class value.
                silenced.tag = ("nonCancellationPropagating[" + future) + "]"
            } catch (t: Exception) {
                delegate.setException(t)
            }

            return delegate
        }

        /**
         * Completion of delegate is always linked to output through a CallbackListener on the
         * given executor. A CancelTask for delegate is added to output's cancellationFuture only
         * when normal is true and that future is non-null.
         */
        @JvmStatic
        fun propagateCancellation(
            normal: Boolean,
            delegate: ListenableFuture<*>,
            output: ValueCompleter<*>,
            directExecutor: DirectExecutor
        ) {
            val callback = FutureTransform(17, output)
            delegate.addListener(CallbackListener(0, delegate, callback), directExecutor)
            if (normal) {
                val canceller = CancelTask(1, delegate)
                val executor = DirectExecutor.getInstance()
                val cancellationFuture: Listenable? = output.cancellationFuture
                if (cancellationFuture != null) {
                    cancellationFuture.addListener(canceller, executor)
                }
            }
        }

        /**
         * Names that fail to load, or that load a class not assignable to Quirk, are skipped
         * without error, so a misspelled entry simply drops out. Duplicate names collapse in the
         * HashSet, and an empty array yields an empty set. Class.forName also initializes each
         * class it loads.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun loadAssignableClasses(classNames: Array<String>): HashSet<Class<out Quirk>> {
            val classes: HashSet<Class<out Quirk>> = HashSet()
            for (className in classNames) {
                var clazz: Class<*>?
                try {
                    clazz = Class.forName(className)
                    if (!Quirk::class.java.isAssignableFrom(clazz)) {
                        clazz = null
                    }
                } catch (e: ClassNotFoundException) {
                    clazz = null
                }
                if (clazz != null) {
                    // The unchecked cast holds because only classes that passed the
                    // isAssignableFrom check reach this line.
                    classes.add(clazz as Class<out Quirk>)
                }
            }
            return classes
        }

        @JvmStatic
        fun getSuggestionFor(type: QuickAction): QueryResult? {
            // Results follow ordinal position, so reordering QuickAction constants changes which
            // result each one gets. Ordinals above 14 fall through to throwNoWhenBranchMatched.
            when (type.ordinal) {
                0 -> return AssistantContracts.FIRST_CONTRACT
                1 -> return AssistantContracts.SECOND_CONTRACT
                2 -> return QuerySuccess(Document.WRITE_RUSSIAN)
                3 -> return QuerySuccess(Document.DOCUMENT_EXPLAIN)
                4 -> return QuerySuccess(Document.FILL_FORM)
                5 -> return QuerySuccess(Document.CHECK_SUBMISSION)
                6 -> return QuerySuccess(Document.SCHOOL_HOMEWORK)
                7 -> return QuerySuccess(Document.SCHOOL_MESSAGE)
                8 -> return QuerySuccess(Document.RUSSIAN_LANGUAGE)
                9 -> return QuerySuccess(Document.DOCTOR_PREPARE)
                10 -> return QuerySuccess(Document.DOCTOR_INSTRUCTION)
                11 -> return QuerySuccess(Document.WORK_TASK)
                12 -> return QuerySuccess(Document.WORK_TERMS)
                13 -> return QuerySuccess(Document.WORK_MESSAGE)
                14 -> return QuerySuccess(Document.GENERAL_QUESTION)
            }

            Preconditions.throwNoWhenBranchMatched()
            return null
        }

        /**
         * On the main thread the runnable runs inline and has finished before this returns. From
         * any other thread it is queued on the main looper and runs later. Handler.post returns
         * false when the looper is exiting, and that false makes checkStateWithMessage fail with
         * the given message.
         */
        @JvmStatic
        fun runOnMainThread(runnable: Runnable) {
            if (isMainThread()) {
                runnable.run()
                return
            }

            CameraUtils.checkStateWithMessage(
                "Unable to post to main thread",
                Handler(
                    Looper.getMainLooper()
                ).post(runnable)
            )
        }

        /**
         * Builds a message such as "java.lang.String cannot be cast to
         * kotlin.collections.MutableMap", using "null" when instance is null. The exception is
         * passed with this class's name to StackTraces.sanitize and then thrown. The Nothing
         * return type lets callers treat the call as terminating.
         */
        @JvmStatic
        fun throwClassCastException(instance: Any?, castToName: String): Nothing {
            val message = Closeables.concat(
                if (instance == null) "null" else instance.javaClass.getName(),
                " cannot be cast to ",
                castToName
            )
            val exception = ClassCastException(message)
            StackTraces.sanitize(exception, AppUtils::class.java.getName())
            throw exception
        }

        /**
         * The returned future is itself the listener on input, so it is run on executor once input
         * completes. It receives function and input at construction, before registration, so an
         * input that is already done finds them in place.
         */
        @JvmStatic
        fun <I, O> transformWith(
            input: ListenableFuture<I>,
            function: FutureListener<I, O>,
            executor: Executor
        ): CameraProviderFuture<O> {
            val output: CameraProviderFuture<O> =
                CameraProviderFuture<O>(function, input)
            input.addListener(output, executor)
            return output
        }

        /**
         * Returns the same map object typed as mutable. If the map also implements ReadOnlyMap, a
         * ClassCastException naming kotlin.collections.MutableMap is thrown instead.
         */
        @JvmStatic
        fun <K, V> asMutableMap(map: LinkedHashMap<K, V>): MutableMap<K, V> {
            if (map is ReadOnlyMap<*, *>) {
                throwClassCastException(map, "kotlin.collections.MutableMap")
            }

            return map
        }

        @JvmStatic
        fun checkFunctionType(type: Int, value: Any?) {
            // Null passes. Otherwise the value must be a FrameBase whose arity equals type. Arity
            // comes from FunctionWithArity or is fixed by interface; any other type gets -1 and
            // never matches. Example: a UnaryFunction checked with type 2 fails and names
            // Function2.
            if (value != null && (value !is FrameBase
                        || (if (value is FunctionWithArity) value.arity()
                    else if (value is Action) 0
                    else if (value is UnaryFunction) 1
                    else if (value is FoldFunction) 2
                    else if (value is TriFunction) 3
                    else -1) != type)
            ) {
                throwClassCastException(
                    value,
                    "kotlin.jvm.functions.Function" + type
                )
            }
        }

        /**
         * Three bundle entries drive the result: DEFAULT_QUIRK_ENABLED, which is true when absent,
         * and two array-resource ids naming the quirk classes to force on or off. Each list passes
         * through getStringArrayFromBundle and then loadAssignableClasses, so a missing key, an
         * unresolvable id or an unknown class name only shrinks a set. Each set is copied into a
         * fresh HashSet before QuirkSettings receives it.
         */
        @JvmStatic
        fun createQuirkSettings(
            context: Context,
            bundle: Bundle
        ): QuirkSettings {
            val defaultQuirkEnabled = bundle.getBoolean(
                "androidx.camera.core.quirks.DEFAULT_QUIRK_ENABLED", true
            )

            val forceEnabledQuirksClassNames: Array<String> = getStringArrayFromBundle(
                context,
                bundle,
                "androidx.camera.core.quirks.FORCE_ENABLED"
            )

            val forceDisabledQuirksClassNames: Array<String> = getStringArrayFromBundle(
                context,
                bundle,
                "androidx.camera.core.quirks.FORCE_DISABLED"
            )
            Arrays.toString(forceEnabledQuirksClassNames)
            Arrays.toString(forceDisabledQuirksClassNames)

            val forceEnabledQuirks: HashSet<Class<out Quirk>> =
                loadAssignableClasses(forceEnabledQuirksClassNames)
            val forceEnabledQuirksHashSet: HashSet<Class<out Quirk>> =
                HashSet(forceEnabledQuirks)
            val forceDisabledQuirks: HashSet<Class<out Quirk>> =
                loadAssignableClasses(forceDisabledQuirksClassNames)
            val forceDisabledQuirksHashSet: HashSet<Class<out Quirk>> =
                HashSet(forceDisabledQuirks)

            return QuirkSettings(
                defaultQuirkEnabled,
                forceEnabledQuirksHashSet,
                forceDisabledQuirksHashSet
            )
        }

        /**
         * Collects target through a GuardedCollector that shares the PaneHolder with this method,
         * then sorts out any failure. Normal completion returns null. A caught exception that
         * equals the one held in the holder, or the job's own failure, is rethrown unchanged. With
         * nothing held, the exception is returned rather than thrown. Otherwise the two are
         * merged: a CancellationException is added as suppressed to the held exception, which is
         * then thrown; any other exception gets the held one as suppressed and is thrown itself.
         */
        @JvmStatic
        suspend fun runSuspend(target: DialogHelper, block: FlowCollector): Throwable? {
            val safe = PaneHolder()

            try {
                target.collectFrom(GuardedCollector(block, safe))
            } catch (originException: Throwable) {
                val savedException: Throwable? = safe.value as Throwable?
                if (savedException != null && savedException == originException) {
                    throw originException
                }
                // An exception that is the job's own cancellation cause is passed on as it is.
                val job = coroutineContext[AssistantContracts.JOB_KEY] as JobElement?
                if (job != null) {
                    // The job element is cast to DeferredJob, so a job of any other type throws
                    // ClassCastException here.
                    val deferred = job as DeferredJob
                    if (deferred.isFailed() && deferred.failure() == originException) {
                        throw originException
                    }
                }
                if (savedException == null) {
                    return originException
                } else if (originException is CancellationException) {
                    Lists.addSuppressed(
                        savedException,
                        originException
                    )
                    throw savedException
                } else {
                    Lists.addSuppressed(
                        originException,
                        savedException
                    )
                }

                throw originException
            }

            return null
        }

        @JvmStatic
        fun checkMainThread() {
            CameraUtils.checkStateWithMessage(
                "Not in application's main thread",
                isMainThread()
            )
        }

        /**
         * Accepts radix values 2 through 36 inclusive. For 37 the test 37 >= 37 is true, so an
         * IllegalArgumentException is thrown whose message appends an IntSpan built from 2, 36 and
         * 1. Radix 1 fails the lower bound the same way.
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException(
                    (("radix " + radix) + " was not in valid range ") + IntSpan(
                        2,
                        36,
                        1
                    )
                )
            }
        }

        /**
         * The list always starts with googlePath and gets a second entry only when aospPath is
         * non-null, so PathSpec receives one or two paths in that order. ListFactory.ofArray must
         * return a mutable list for the add call to work.
         */
        @JvmStatic
        fun createWithPath(
            googlePath: String,
            aospPath: String?,
            origin: PathOrigin
        ): PathSpec {
            val paths = ListFactory.ofArray(arrayOf(googlePath))

            if (aospPath != null) {
                paths.add(aospPath)
            }

            return PathSpec(paths, origin)
        }

        /**
         * Deletes a file, or a whole directory tree depth-first, because File.delete fails on a
         * non-empty directory. When listFiles returns null, as on an I/O error, false is returned
         * and nothing is removed.
         */
        @JvmStatic
        fun delete(file: File): Boolean {
            if (file.isDirectory()) {
                val files: Array<File> = file.listFiles() ?: return false
                var result = true
                for (child in files) {
                    // delete(child) is evaluated before && result, so every child is still
                    // attempted after an earlier failure. Putting result first would short-circuit
                    // and skip the remaining children.
                    result = delete(child) && result
                }

                // The directory itself is tried even when a child failed; that attempt then
                // normally fails as well, and the method returns false.
                return file.delete() && result
            } else {
                return file.delete()
            }
        }

        /**
         * Without ignoreCase only exact equality counts. With it, both characters are uppercased
         * first. The lowercase forms of those results are then compared as a second chance, which
         * catches letters whose uppercase forms differ but whose lowercase forms agree. Example:
         * 'a' and 'A' both uppercase to 'A' and match on the first test.
         */
        @JvmStatic
        fun equals(c: Char, other: Char, ignoreCase: Boolean): Boolean {
            if (c == other) {
                return true
            }

            if (!ignoreCase) {
                return false
            } else {
                val uppercaseChar = Character.toUpperCase(c)
                val otherUppercaseChar = Character.toUpperCase(other)

                return ((uppercaseChar == otherUppercaseChar)
                        || ((Character.toLowerCase(
                    uppercaseChar
                ) == Character.toLowerCase(otherUppercaseChar))))

            }
        }

        /**
         * Drops blank entries and joins the rest one per line through JoinHelper with
         * ItemFormatter(7). The result goes to addSection, which adds nothing when the joined text
         * is blank.
         */
        @JvmStatic
        fun addNonEmptySection(
            header: Int,
            context: MainActivity,
            answerFinal: ArrayList<String>,
            texts: ArrayList<String>
        ) {
            val nonEmptyTexts: ArrayList<String> = ArrayList()
            for (element in texts) {
                if (!Strings.isBlank(element)) {
                    nonEmptyTexts.add(element)
                }
            }

            addSection(
                answerFinal,
                context,
                header,
                JoinHelper.joinToString(nonEmptyTexts, "\n", null, null, ItemFormatter(7), 30)
            )
        }

        /**
         * Filters and joins the same way as addNonEmptySection but uses ItemFormatter(6) and
         * returns the text instead of adding a section. Example: ("Title", "  ", "Source") keeps
         * only "Title" and "Source" for the join.
         */
        @JvmStatic
        fun joinNonBlank(vararg texts: String): String {
            val nonEmptyTexts: ArrayList<String> = ArrayList()
            for (text in texts) {
                if (!Strings.isBlank(text)) {
                    nonEmptyTexts.add(text)
                }
            }

            return JoinHelper.joinToString(nonEmptyTexts, "\n", null, null, ItemFormatter(6), 30)
        }

        /**
         * Appends one entry made of the header string, a newline and the trimmed content. Blank
         * content is skipped, so empty sections never reach answerFinal. Example: content "  text
         * " becomes the header text, "\n", then "text".
         */
        @JvmStatic
        fun addSection(
            answerFinal: ArrayList<String>,
            context: MainActivity,
            header: Int,
            content: String
        ) {
            if (!Strings.isBlank(content)) {
                answerFinal.add((context.getString(header) + "\n") + Strings.trim(content).toString())
            }
        }

        /**
         * A blank url gives an empty string, which joinNonBlank later drops. Otherwise the trimmed
         * url is formatted into the documents_source_ru string.
         */
        @JvmStatic
        fun getSourceString(context: MainActivity, url: String): String {
            return if (Strings.isBlank(url)) {
                ""
            } else {
                context.getString(
                    R.string.documents_source_ru,
                    Strings.trim(url).toString()
                )
            }
        }

        /**
         * Each source becomes a block of title, body and source line, with blank parts left out by
         * joinNonBlank. Blocks that end up blank are dropped. The remaining blocks are joined with
         * an empty line between them before addSection adds the header.
         */
        @JvmStatic
        fun addSources(
            header: Int,
            context: MainActivity,
            answerFinal: ArrayList<String>,
            groundedSources: ArrayList<SourceEntry>
        ) {
            val formattedSources =
                ArrayList<String>(CollectionCapacity.sizeOrDefault(groundedSources))

            for (source in groundedSources) {
                formattedSources.add(
                    joinNonBlank(
                        source.title,
                        source.body,
                        getSourceString(context, source.url)
                    )
                )
            }

            val nonEmptySources = ArrayList<String>()
            for (element in formattedSources) {
                if (!Strings.isBlank(element)) {
                    nonEmptySources.add(element)
                }
            }

            addSection(
                answerFinal,
                context,
                header,
                JoinHelper.joinToString(nonEmptySources, "\n\n", null, null, null, 62)
            )
        }

        /**
         * Only googlePath supplies the origin. Its root must be a PathRootHolder, or the cast
         * throws ClassCastException. A null aospPath yields a single-path PathSpec through
         * createWithPath.
         */
        @JvmStatic
        fun createFromPairs(
            googlePath: PathPair,
            aospPath: PathPair?
        ): PathSpec {
            val aosp: String? = if (aospPath != null) aospPath.path.value() else null
            val rootOrigin: PathOrigin = (googlePath.root as PathRootHolder).origin
            val googlePathValue: String = googlePath.path.value()

            return createWithPath(googlePathValue, aosp, rootOrigin)
        }

        /**
         * isDone is checked before reading, so the read never waits for completion; a pending
         * future fails the state check with the future named in the message. Interrupts during the
         * read are absorbed by getUninterruptibly.
         */
        @JvmStatic
        fun getDone(future: Future<*>): Any? {
            val done = future.isDone()
            CameraUtils.checkStateWithMessage(
                ("Future was expected to be done, " + future),
                done
            )

            return getUninterruptibly(future)
        }

        /**
         * Maps each primitive class to its wrapper by name, for example int to java.lang.Integer
         * and void to Void. Any non-primitive class is returned unchanged.
         */
        @JvmStatic
        fun toBoxedClass(holder: KClassHolder): Class<*> {
            val jClass: Class<*> = holder.jClass
            if (jClass.isPrimitive()) {
                when (jClass.getName()) {
                    "double" -> return Double::class.javaObjectType
                    "int" -> return Int::class.javaObjectType
                    "byte" -> return Byte::class.javaObjectType
                    "char" -> return Char::class.javaObjectType
                    "long" -> return Long::class.javaObjectType
                    "void" -> return Void::class.java
                    "boolean" -> return Boolean::class.javaObjectType
                    "float" -> return Float::class.javaObjectType
                    "short" -> return Short::class.javaObjectType
                }
            }

            return jClass
        }

        /**
         * Returns the SavedStateHandlesVM stored in the activity's ViewModelStore under the fixed
         * key, creating and storing one on first use, so each store holds a single instance. scope
         * must be a BaseActivity, or the cast on the store lookup throws.
         */
        @JvmStatic
        fun getSavedStateViewModel(scope: ViewModelOwner): SavedStateHandlesVM {
            val initializers = ArrayList<ViewModelInitializer>()
            val modelClass = KClassFactory.create(SavedStateHandlesVM::class.java).jClass
            initializers.add(ViewModelInitializer(modelClass))

            val initializerArray = initializers.toTypedArray()
            val initializersCopy = initializerArray.copyOf(initializerArray.size)
            ViewModelFactory(initializersCopy)

            val viewModels = (scope as BaseActivity).viewModelStore().map

            val defaults: CreationExtras
            // For an ActivityOwner the extras gain the application when it is non-null, the
            // activity under both activity keys, and the intent extras when present. Any other
            // scope uses the empty defaults.
            if (scope is ActivityOwner) {
                val activity: Activity = scope as BaseActivity
                val empty = ViewModelDefaults.EMPTY
                val mutableExtras = MutableCreationExtras()
                val values = mutableExtras.map
                values.putAll(empty.map)

                if (activity.getApplication() != null) {
                    values[ViewModelFactory.APPLICATION_KEY] = activity.getApplication()
                }

                values[ACTIVITY_KEY] = activity
                values[ACTIVITY_OWNER_KEY] = activity

                val intent = activity.getIntent()
                val intentExtras: Bundle? = if (intent != null) intent.getExtras() else null

                if (intentExtras != null) {
                    values[INTENT_EXTRAS_KEY] = intentExtras
                }

                defaults = mutableExtras
            } else {
                defaults = ViewModelDefaults.EMPTY
            }

            val key = "androidx.lifecycle.internal.SavedStateHandlesVM"

            val existing = viewModels[key]
            // isInstance is false for null, so a missing entry falls through to creation.
            if (SavedStateHandlesVM::class.java.isInstance(existing)) {
                return existing as SavedStateHandlesVM
            }

            val finalExtras = LinkedHashMap<Any?, Any?>()
            finalExtras.putAll(defaults.map)
            finalExtras[ViewModelFactory.VIEW_MODEL_KEY] = key

            val created: SavedStateHandlesVM
            try {
                var found: SavedStateHandlesVM? = null
                // A new instance is created only when some initializer names SavedStateHandlesVM;
                // with none, IllegalArgumentException is thrown.
                for (initializer in initializersCopy) {
                    if (initializer?.clazz == SavedStateHandlesVM::class.java) {
                        found = SavedStateHandlesVM()
                    }
                }
                created = found ?: throw IllegalArgumentException(
                    "No initializer set for given class " + SavedStateHandlesVM::class.java.getName()
                )
            } catch (e: AbstractMethodError) {
                throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
            }
            // Storing the instance under the same key means later calls return it from the lookup
            // above.
            viewModels[key] = created

            return created
        }

        /**
         * Retries get after each InterruptedException instead of giving up, then sets the thread's
         * interrupt flag again in finally so that callers still see the interrupt. Other
         * exceptions from get, such as ExecutionException or CancellationException, pass straight
         * through.
         */
        @JvmStatic
        fun getUninterruptibly(future: Future<*>): Any? {
            var interrupted = false

            try {
                while (true) {
                    try {
                        return future.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun handleUncaughtException(context: CoroutineContext, e: Throwable) {
            for (handler in ExceptionHandlers.handlers as List<ExceptionHandler>) {
                try {
                    handler.handleException(context, e)
                } catch (t2: Throwable) {
                    val reported: Throwable
                    if (e === t2) {
                        reported = e
                    } else {
                        reported = RuntimeException(
                            "Exception while trying to handle coroutine exception",
                            t2
                        )
                        Lists.addSuppressed(reported, e)
                    }
                    val thread = Thread.currentThread()
                    thread.getUncaughtExceptionHandler().uncaughtException(thread, reported)
                }
            }

            // Any failure while attaching the trace is swallowed, so that reporting e below still
            // happens.
            try {
                // Attach the coroutine context to the exception for diagnostics.
                Lists.addSuppressed(e, CoroutineTrace(context))
            } catch (t: Throwable) {
            }

            val thread = Thread.currentThread()
            thread.getUncaughtExceptionHandler().uncaughtException(thread, e)
        }

        /**
         * null maps to the shared OptionalValue.EMPTY; any other value is wrapped in a new
         * OptionalValue.
         */
        @JvmStatic
        fun toOptional(value: Any?): OptionalValue {
            return (if (value == null) OptionalValue.EMPTY else OptionalValue(
                0,
                value
            ))
        }

        /**
         * Compares the main looper's thread with the calling thread; checkMainThread and
         * runOnMainThread both rely on this test.
         */
        @JvmStatic
        fun isMainThread(): Boolean {
            return Looper.getMainLooper().getThread() ==
                    Thread.currentThread()
        }

        /**
         * A character counts as blank if either test accepts it. isSpaceChar covers no-break
         * spaces such as U+00A0, which isWhitespace rejects. isWhitespace covers controls such as
         * tab and newline, which isSpaceChar rejects.
         */
        @JvmStatic
        fun isBlankChar(c: Char): Boolean {
            return (Character.isWhitespace(c)
                    || Character.isSpaceChar(c))
        }
    }
}
