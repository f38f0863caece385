/*
 * Renders team members as RecyclerView rows from member_team_layout. Each bind first resets the
 * row to a white background and restyles its even-indexed children as black sans-serif text. It
 * then fills seven text views with the item's fields as they are. Because the styling is applied
 * again on every bind, a recycled row looks the same as a fresh one.
 */
package app.keyvalue;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import java.util.ArrayList;

public final class MemberTeamAdapter extends RecyclerView.Adapter
{
    public Context context;
    /**
     * Kept by reference; getItemCount reads its size on every call.
     */
    public ArrayList<model.MemberTeamItem> items;

    public MemberTeamAdapter(Context context,
                             ArrayList<model.MemberTeamItem> items)
    {
        this.context    =   context;
        this.items      =   items;
    }

    @Override
    public final int getItemCount() { return items.size(); }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType)
    {
        LayoutInflater      layoutInflater      =   LayoutInflater.from(context);
        View                view                =   layoutInflater.inflate(R.layout.member_team_layout, parent, false);

        return new MemberTeamHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                                       int position)
    {
        MemberTeamHolder    viewHolder      =   (MemberTeamHolder) holder;

        // The row background is set on every bind, so every row gets the same white background
        // whatever its position or earlier use.
        viewHolder.rowLayout.setBackgroundColor(context.getResources()
                                                       .getColor(android.R.color.white));

        // restyle every other child of the row
        for (int        b=0;b<viewHolder.rowLayout.getChildCount();b++)
        {
            // Only children at indices 0, 2, 4 and so on are touched. With seven children, indices
            // 0, 2, 4 and 6 are restyled and 1, 3 and 5 keep their layout styling. Every
            // even-indexed child must be a TextView, or the cast throws ClassCastException.
            if (b % 2 == 0)
            {
                TextView        mTxt                =   (TextView)
                                                    viewHolder.rowLayout.getChildAt(b);

                mTxt.setTextColor(context.getResources().getColor(android.R.color.black));
                // Typeface.create with the sans-serif family and NORMAL style gives the platform's
                // regular sans-serif face.
                mTxt.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            }
        }

        // Fields are copied exactly as stored, with no labels added.
        viewHolder.memberId.setText(items.get(position).memberId);
        viewHolder.memberCode.setText(items.get(position).memberCode);
        viewHolder.memberName.setText(items.get(position).memberName);
        viewHolder.regDate.setText(items.get(position).regDate);
        viewHolder.introCode.setText(items.get(position).introCode);
        viewHolder.introName.setText(items.get(position).introName);
        viewHolder.levelId.setText(items.get(position).levelId);
    }

    /**
     * Static nested class, so unlike the other holders in this package it keeps no reference to an
     * adapter instance. rowLayout must be the LinearLayout whose children the bind loop walks.
     */
    public static final class MemberTeamHolder extends RecyclerView.ViewHolder
    {
        public TextView memberId, memberCode, memberName, regDate, introCode, introName, levelId;
        public LinearLayout rowLayout;

        public MemberTeamHolder(View itemView)
        {
            super(itemView);

            rowLayout       =   itemView.findViewById(R.id.memTeam_linear);
            memberId        =   itemView.findViewById(R.id.memTeam_mId);
            memberCode      =   itemView.findViewById(R.id.memTeam_mCode);
            memberName      =   itemView.findViewById(R.id.memTeam_mName);
            regDate         =   itemView.findViewById(R.id.memTeam_mRegDate);
            introCode       =   itemView.findViewById(R.id.memTeam_mIntrocode);
            introName       =   itemView.findViewById(R.id.memTeam_mIntroname);
            levelId         =   itemView.findViewById(R.id.memTeam_mLevelId);
        }
    }
}
