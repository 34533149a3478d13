/*
 * Turns each search row list into Epoxy models, one per row, and sends taps back to the view
 * model. Each setData on this TypedEpoxyController runs buildModels with the new list. History and
 * prediction taps both end in viewModel.search and differ only in the search type passed. A long
 * press on a prediction and a tap on the delete-all row call the view model's delete methods.
 */
package com.lanretix.pass.launcher.ui.articleSearch

import com.airbnb.epoxy.TypedEpoxyController
import com.lanretix.pass.launcher.entity.ArticleSearchType
import views.DeleteAllRowModel
import views.HistoryRowModel
import views.PredictionRowModel

class ArticleSearchController(
    val viewModel: ArticleSearchViewModel
) : TypedEpoxyController<List<ArticleSearchRow>>() {

    override fun buildModels(data: List<ArticleSearchRow>) {
        data.forEach { row ->
            when (row) {
                is ArticleSearchRow.HistoryRow -> add(HistoryRowModel().apply {
                    // The prefix keeps a history row and a prediction row with the same text
                    // apart, e.g. "foo" becomes history:foo and prediction:foo.
                    id("history:${row.text()}")
                    row(row)
                    onClick { _ ->
                        onClickCandidate(row.text(), ArticleSearchType.SEARCH_HISTORY)
                    }
                })

                is ArticleSearchRow.PredictionRow -> add(PredictionRowModel().apply {
                    id("prediction:${row.text()}")
                    row(row)
                    onClick { _ ->
                        onClickCandidate(row.text(), ArticleSearchType.SEARCH_SUGGEST)
                    }
                    onLongClick { _ ->
                        viewModel.deleteCandidate(row.text())
                    }
                })

                is ArticleSearchRow.DeleteAllRow -> add(DeleteAllRowModel().apply {
                    id("deleteAll")
                    onClick { _ ->
                        viewModel.deleteAll()
                    }
                })
            }
        }
    }

    private fun onClickCandidate(text: String, type: ArticleSearchType) {
        viewModel.search(text, type)
    }
}
