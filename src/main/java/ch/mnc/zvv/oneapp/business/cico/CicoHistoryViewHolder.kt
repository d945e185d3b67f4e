package ch.mnc.zvv.oneapp.business.cico

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A history day row; the adapter rebinds its view model on every bind. */
class CicoHistoryViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
