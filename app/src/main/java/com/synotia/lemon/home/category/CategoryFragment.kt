/*
 * Shows one content category as a grid of items. onCreate reads the category id from the fragment
 * arguments and asks CategoryViewModel to load it. The view model then reports back through two
 * holders. The first-load holder sets the title and builds a new ContentAdapter sized from the
 * measured view width. The updated holder only replaces the data on the adapter that already
 * exists. Tapping an item starts navigation to that asset on the main thread. A navigateUp signal
 * sends the user home and is reset to false, so it acts only once.
 */
package com.synotia.lemon.home.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.synotia.lemon.R
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.databinding.FragmentCategoryBinding
import com.synotia.lemon.generic.BaseFragment
import com.synotia.lemon.home.adapter.ContentAdapter
import com.synotia.lemon.home.adapter.ContentAdapterData
import com.synotia.lemon.navigation.LemonAssetNavigator
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.Course
import com.synotia.lemon.util.isTablet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

private const val ARG_CATEGORY_ID = "arg_category"

class CategoryFragment : BaseFragment() {

    companion object {

        /**
         * Builds the arguments this fragment expects. It holds the category id that onCreate
         * requires, and it stores the parent name under its own key.
         */
        fun argBundle(parentName: String, categoryId: Int): Bundle {
            val bundle = Bundle()
            bundle.putString("KEY_FRAGMENT_BACK_TITLE", parentName)
            bundle.putInt(ARG_CATEGORY_ID, categoryId)
            return bundle
        }
    }

    val clientConfig: ClientConfig by inject()

    val lemonAssetNavigator: LemonAssetNavigator by inject()

    /**
     * This is nullable because the binding exists only between onCreateView and onDestroyView.
     * Callbacks use safe calls, so a post that runs after the view is destroyed changes nothing.
     */
    var binding: FragmentCategoryBinding? = null
    private val viewModel: CategoryViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The exception is thrown only when there is no arguments bundle at all. A bundle that
        // lacks the key makes getInt return 0, and that 0 is loaded as the category id.
        val categoryId = arguments?.getInt(ARG_CATEGORY_ID)
            ?: throw IllegalStateException("CATEGORY_ID has to be set")
        viewModel.loadData(categoryId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = FragmentCategoryBinding.inflate(inflater, container, false)
        binding = view
        // The column count from the client config is also used to work out each item's width on
        // first load.
        view.categoryRv.layoutManager = GridLayoutManager(context, clientConfig.getCategoryItems())
        return view.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // data updated scenario
        viewModel.updatedCategorySectionHolder.observe(viewLifecycleOwner) { holder ->
            // only update the data
            binding?.categoryRv?.adapter.let {
                // Before the first-load callback has attached a ContentAdapter, the adapter is
                // null and the type check fails. An early update is therefore ignored.
                if (it is ContentAdapter) {
                    it.updateData(
                        ContentAdapterData(
                            holder.assets,
                            holder.userContents,
                            holder.finishedIds
                        )
                    )
                }
            }
        }

        viewModel.navigateUp.observe(viewLifecycleOwner) { isToNavigate ->
            if (isToNavigate) {
                // navigate back to the home
                lemonAssetNavigator.lemonNavigator.navigateToHome(true)
                // Resetting to false means a redelivered value, such as when a new view lifecycle
                // starts observing, does not navigate home again.
                viewModel.navigateUp.value = false
            }
        }

        // first time data loaded sceanrio
        viewModel.loadedCategorySectionHolder.observe(viewLifecycleOwner) { holder ->
            // we need to setup UI and the RV

            view.post {

                // This runs inside view.post, so view.width has already been measured. For
                // example, a phone width of 1080 with 3 columns gives 1080 / 3 = 360 (integer
                // division), and 360 × 0.88 = 316.8, which truncates to 316 px.
                val columns = clientConfig.getCategoryItems()
                val ratio = if (isTablet()) 0.75 else 0.88
                val columnWidth = ((view.width / columns) * ratio).toInt()


                // -1 is the favorites category, -2 the in-progress category
                binding?.categoryTitle?.text = when (holder.category.id) {
                    -1 -> getString(R.string.content_favorite_category)
                    -2 -> getString(R.string.content_in_progress_category)
                    else -> holder.category.name
                }

                binding?.categoryRv?.let {
                    val adapter =
                        ContentAdapter(holder.category.id, clientConfig, columnWidth, true) { content ->
                            if (clientConfig.hasContentNext) {
                                // The ids keep the holder's asset order and are passed with the
                                // tapped id, so the navigator receives the whole category list.
                                val siblingIds = holder.assets.map { it.id }.toTypedArray()
                                GlobalScope.launch(Dispatchers.Main) {
                                    lemonAssetNavigator.navigateToAsset(activity?.findViewById<View>(R.id.dialogRoot) as ViewGroup,
                                        holder.category.name,
                                        content.id,
                                        siblingIds,
                                        false,
                                        content is Course,
                                        (content as? Asset)?.referenceId,
                                        resources = resources)
                                }

                            } else {
                                GlobalScope.launch(Dispatchers.Main) {
                                    // Without next-content support, named arguments leave the
                                    // other navigator parameters at their defaults, and no sibling
                                    // ids are sent.
                                    lemonAssetNavigator.navigateToAsset(activity?.findViewById<View>(R.id.dialogRoot) as ViewGroup,
                                        holder.category.name,
                                        content.id,
                                        isCourse = content is Course,
                                        referenceId = (content as? Asset)?.referenceId,
                                        resources = resources)
                                }
                            }
                        }

                    // The data is set before the adapter is attached, so the grid's first draw
                    // already has the items.
                    adapter.updateData(
                        ContentAdapterData(
                            holder.assets,
                            holder.userContents,
                            holder.finishedIds
                        )
                    )
                    it.adapter = adapter
                }
            }
        }
    }

    /**
     * Reloads the same category. The result arrives through updatedCategorySectionHolder, which
     * refreshes the existing adapter instead of rebuilding it. Nothing happens when the arguments
     * are missing.
     */
    fun refreshData() {
        arguments?.getInt(ARG_CATEGORY_ID)?.let { categoryId ->
            viewModel.updateData(categoryId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so that the destroyed view is not held while the fragment instance
        // lives on.
        binding = null
    }
}
