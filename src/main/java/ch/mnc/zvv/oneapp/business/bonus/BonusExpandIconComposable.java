/*
 * Runs one of two composable bodies, chosen by variant, and both read the same expanded state
 * holder. Variant 0 builds a composable lambda around BonusCardContent with that holder, wraps it
 * through androidx.compose.runtime.internal.j_2.b and passes it to K.c_2.j. Any other variant
 * takes the holder's Boolean value and picks an up or a down arrow vector. Each arrow is built
 * from path nodes on first use and stored in a static field (p.f_2.a or o6.x_2.a). Later calls
 * reuse the stored icon and pass it to j2_2.b.
 */
package ch.mnc.zvv.oneapp.business.bonus;

import androidx.compose.material3.j2_2;
import androidx.compose.runtime.h0_2;
import androidx.compose.ui.graphics.T_2;

import java.util.ArrayList;

/** Composable content by variant: 0 shows a card, any other value the arrow icon matching the expanded state. */
public final class BonusExpandIconComposable implements kotlin.jvm.functions.Function2
{
	/**
	 * 0 selects the BonusCardContent branch; every other value selects the arrow branch.
	 */
	public final int variant;

	/**
	 * The arrow branch reads it with getValue() as a Boolean, and branch 0 passes the holder
	 * itself to BonusCardContent.
	 */
	public final h0_2 expanded;

	public BonusExpandIconComposable(h0_2 expanded, int variant)
	{
		this.variant = variant;
		this.expanded = expanded;
	}

	@Override
	public final Object invoke(Object composerObject, Object changed)
	{
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		h0_2 expanded = this.expanded;
		androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerObject;
		int changedFlags = ((Number) changed).intValue();
		switch(variant)
		{
			case 0:
				// Skip when nothing changed and the composer allows skipping
				if(((changedFlags & 0x3) == 2) && ((androidx.compose.runtime.r_2) composer).D())
				{
					((androidx.compose.runtime.r_2) composer).Q();
				}
				else
				{
					// The lambda captures the same holder, so the card content sees the state this
					// instance was built with.
					K.c_2.j(null, 0L, null, 0f, 0f, j2.c_2.a, null, androidx.compose.runtime.internal.j_2.b(composer, -1590797832, new BonusCardContent(expanded, 0)), composer, 12779520, 95);
				}
			return unit;
			default:
				// This is the same skip test as branch 0, written the other way round: for
				// example, changed = 6 gives 6 & 3 = 2, so when D() is true the branch only calls
				// Q() and draws nothing.
				if(((changedFlags & 0x3) != 2) || !((androidx.compose.runtime.r_2) composer).D())
				{
					androidx.compose.ui.graphics.vector.g_2 expandIcon;
					// The cast unboxes the value, so the holder must contain a non-null Boolean.
					if((Boolean) expanded.getValue()) {
						// True takes the up arrow from p.f_2.a.
						expandIcon = p.f_2.a;
						// Build and cache the icon on first use
						if(expandIcon == null) {
							androidx.compose.ui.graphics.vector.f_2 builder = new androidx.compose.ui.graphics.vector.f_2("Filled.ArrowDropUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
							int vectorConstant = androidx.compose.ui.graphics.vector.J_2.a;
							T_2 fill = new T_2(androidx.compose.ui.graphics.s_2.b);
							ArrayList pathNodes = new ArrayList(32);
							// The up and down paths mirror each other: the start y is 14 here and
							// 10 below, and the signs of the two offsets are swapped.
							pathNodes.add(new androidx.compose.ui.graphics.vector.p_2(7.0f, 14.0f));
							pathNodes.add(new androidx.compose.ui.graphics.vector.w_2(5.0f, -5.0f));
							pathNodes.add(new androidx.compose.ui.graphics.vector.w_2(5.0f, 5.0f));
							pathNodes.add(androidx.compose.ui.graphics.vector.l_2.c);
							androidx.compose.ui.graphics.vector.f_2.a(builder, pathNodes, fill);
							expandIcon = builder.b();
							// Once this field is stored, later expanded calls find it non-null and
							// skip the whole build.
							p.f_2.a = expandIcon;
						}
					} else {
						// False takes the down arrow from o6.x_2.a, which is built the same way
						// with the mirrored path.
						expandIcon = o6.x_2.a;
						// Build and cache the icon on first use
						if(expandIcon == null) {
							androidx.compose.ui.graphics.vector.f_2 builder = new androidx.compose.ui.graphics.vector.f_2("Filled.ArrowDropDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
							int vectorConstant = androidx.compose.ui.graphics.vector.J_2.a;
							T_2 fill = new T_2(androidx.compose.ui.graphics.s_2.b);
							ArrayList pathNodes = new ArrayList(32);
							pathNodes.add(new androidx.compose.ui.graphics.vector.p_2(7.0f, 10.0f));
							pathNodes.add(new androidx.compose.ui.graphics.vector.w_2(5.0f, 5.0f));
							pathNodes.add(new androidx.compose.ui.graphics.vector.w_2(5.0f, -5.0f));
							pathNodes.add(androidx.compose.ui.graphics.vector.l_2.c);
							androidx.compose.ui.graphics.vector.f_2.a(builder, pathNodes, fill);

							expandIcon = builder.b();
							// Once this field is stored, later collapsed calls skip the build.
							o6.x_2.a = expandIcon;
						}
					}
					// Both paths arrive here with a non-null icon, because an empty cache field is
					// filled before this call.
					j2_2.b(expandIcon, null, null, 0L, composer, 48, 12);
				}
				else
				{
					((androidx.compose.runtime.r_2) composer).Q();
				}
			return unit;
		}
	}
}
