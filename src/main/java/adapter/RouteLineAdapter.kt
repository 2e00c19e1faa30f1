/*
 * Binds route lines into item_route_line rows: each shows the line's name, the icon VpnState picks
 * for that name, and a light blue background when its position equals selectedPosition. A click
 * passes the row's position and name to handler. The adapter never changes selectedPosition
 * itself, so the caller sets it and rebinds to move the highlight.
 */
package adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvavo.proxy.vpn.safe.R
import com.evvavo.proxy.vpn.safe.bean.YogaLineBean
import state.VpnState

/** The route lines; the selected one is highlighted and a click hands its position and name on. */
class RouteLineAdapter(
    private val context: Context,
    private val lines: List<YogaLineBean>,
    private val handler: (Int, String) -> Any?,
) : RecyclerView.Adapter<RouteLineAdapter.Holder>() {
    /**
     * -1 matches no row, so nothing is highlighted until it is set.
     */
    @JvmField
    var selectedPosition = -1

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_route_icon)
        val name: TextView = view.findViewById(R.id.tv_route_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_route_line, parent, false))

    override fun getItemCount() = lines.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val name = lines[position].linename
        holder.name.text = name
        holder.icon.setImageResource(VpnState.countryIcon(name))
        holder.itemView.setBackgroundColor(if (position == selectedPosition) Color.rgb(0xBB, 0xDE, 0xFB) else Color.TRANSPARENT)
        // The position is read at click time, so a row that has moved reports where it is now.
        holder.itemView.setOnClickListener { handler(holder.bindingAdapterPosition, name) }
    }
}
