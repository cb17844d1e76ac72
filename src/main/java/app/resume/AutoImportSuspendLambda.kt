package app.resume

class AutoImportSuspendLambda(private val viewModel: ResumeSaveViewModel) {

    fun autoImport() {
        val flow = viewModel.stateFlow
        // Retry the compare-and-set until the new status is stored
        do {
            // Reread on every pass so the copy is built from the latest state.
            val current = flow.value
        } while (!flow.compareAndSet(current, current.copy(1, "已自动带入上一份简历信息")))
    }

}
