/*
 * Inflater signature that matches FragmentAllArtistBinding::inflate, used for bindingFactory.
 */
package com.privonix.guitarchord.feature.allartist

import android.view.LayoutInflater
import com.privonix.guitarchord.databinding.FragmentAllArtistBinding

typealias BindingInflater = (LayoutInflater) -> FragmentAllArtistBinding
