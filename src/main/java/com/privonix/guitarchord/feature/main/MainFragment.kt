package com.privonix.guitarchord.feature.main

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import cd.m_2
import com.bumptech.glide.Glide
import com.privonix.guitarchord.base.core.BaseFragment
import com.privonix.guitarchord.databinding.FragmentMainBinding
import j3.l_2
import kotlinx.coroutines.launch
import searchdata.GetLabelUseCase

class MainFragment : BaseFragment<FragmentMainBinding>() {
    companion object {
        const val DEFAULT_ARG: Int = 0
    }

    override val bindingInflater = MainBindingInflater
    /**
     * Looked up on the first click, after the view exists, and reused for every later navigation.
     */
    private val navControllerLazy by lazy { findNavController() }
    val navController get() = navControllerLazy
    /**
     * Resolved once on first access. SYNCHRONIZED ensures simultaneous first calls share one
     * instance.
     */
    private val settingsLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        m_2.n(this).a<GetLabelUseCase>(null, GetLabelUseCase::class, null)
    }

    override fun onViewBound() {
        binding.btnChordLibrary.setOnClickListener {
            navController.navigate(MainFragmentDirections.actionMainFragmentToChordLibraryFragment())
        }
        binding.btnRateUs.setOnClickListener {
            requestInAppReview()
        }
        binding.btnTuner.setOnClickListener {
            navController.navigate(MainFragmentDirections.actionMainFragmentToSelectTunerFragment())
        }

        binding.btnArtist.setOnClickListener {
            navController.navigate(MainFragmentDirections.actionMainFragmentToSelectArtistFragment())
        }
        binding.btnSong.setOnClickListener {
            navController.navigate(MainFragmentDirections.actionMainFragmentToSelectSongFragmentNew())
        }
        binding.btnTopSong.setOnClickListener{
            navController.navigate(MainFragmentDirections.actionMainFragmentToSelectTopSongFragment())
        }


        binding.btnFavourite.setOnClickListener {
            navController.navigate(MainFragmentDirections.actionMainFragmentToSelectBookMarkFragment())
        }
        binding.btnOther.setOnClickListener {
            navController.navigate(MainFragmentDirections.actionMainFragmentToOtherFragment())
        }

        binding.btnAlbum.setOnClickListener {
            navController
                .navigate(MainFragmentDirections.actionMainFragmentToAlbumFragment())
        }
        binding.tvSearchAll.setOnClickListener {
            navController.navigate(MainFragmentDirections.actionMainFragmentToSearchAllFragment())
        }

        // Show the custom banner ad when one is available, otherwise hide it.
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed and
            // never touches a stale binding.
            val data = settingsLazy.execute(Unit)
            // A null result means there is no banner, so the view is hidden.
            if (data != null){
                binding.customBannerAds.isVisible = true
                binding.customBannerAds.setOnClickListener {
                    navController.navigate(MainFragmentDirections.actionMainFragmentToCustomAdsAppFragment())
                }
                val url = data.imgLinkMm
                // The match is case-sensitive. A ".GIF" URL takes the drawable branch and will not
                // animate.
                if (url.endsWith(".gif")) {
                    Glide.with(requireContext())
                        .asGif()
                        .load(url)
                        .e(l_2.b)
                        .into(binding.customBannerAds)
                } else {
                    Glide.with(requireContext())
                        .asDrawable()
                        .load(url)
                        .e(l_2.b)
                        .into(binding.customBannerAds)
                }
            }
            else{
                binding.customBannerAds.isVisible = false
            }
        }

    }
}
