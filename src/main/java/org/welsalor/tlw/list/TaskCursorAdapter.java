/*
 * Drag-sortable list adapter that builds each task row in getView. It inflates a fresh task_item
 * layout on every call and fills it from fixed cursor columns. A row shows the title and comment,
 * then either the finish summary or the deadline, progress and reminder, plus on-top, category,
 * child progress, tomato hours, countdown and attached media. The info strip is hidden when none
 * of these applied. Checkbox taps reach the RemoteItemBinder through CheckClickListener, and a
 * drop after dragging stores the new position through TaskDao.
 */
package org.welsalor.tlw.list;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.liangfeizc.flowlayout.FlowLayout;
import com.mobeta.android.dslv.DragSortCursorAdapter;
import com.timqi.sectorprogressview.SectorProgressView;

import java.util.List;

import org.alvanex.base.AppCore;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.dao.MediaDao;
import org.welsalor.base.dao.MediaInfo;
import org.welsalor.base.helper.ViewHelper;
import org.welsalor.base.util.AppUtils;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.view.media.MediaItemView;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.RemoteItemBinder;
import org.welsalor.tlw.core.TaskSettings;
import org.welsalor.tlw.task.TaskDao;
import org.welsalor.tmtw.countdown.CountdownStyles;
import org.welsalor.tmtw.tomato.Tomato;
import org.welsalor.tmtw.tomato.TomatoManager;

public class TaskCursorAdapter extends DragSortCursorAdapter
{
	/**
	 * Maps states 0 to 3 to gray, blue, yellow and red checkboxes, using the checked look when
	 * finishState is true. Any other state keeps the gray default set first. Example: state 2
	 * finished gives check_box_checked_yellow; state 9 unfinished gives check_box_gray.
	 */
	public static int getCheckBoxResource(final int state, final boolean finishState)
	{
		int resId = finishState ? R.drawable.check_box_checked_gray : R.drawable.check_box_gray;
		switch (state)
		{
			case 0:
				resId = finishState ? R.drawable.check_box_checked_gray : R.drawable.check_box_gray;
				break;
			case 1:
				resId = finishState ? R.drawable.check_box_checked_blue : R.drawable.check_box_blue;
				break;
			case 2:
				resId = finishState ? R.drawable.check_box_checked_yellow : R.drawable.check_box_yellow;
				break;
			case 3:
				resId = finishState ? R.drawable.check_box_checked_red : R.drawable.check_box_red;
				break;
		}
		return resId;
	}

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Receives checkbox taps; when it is null, rows get no checkbox click handler.
	 */
	RemoteItemBinder listener;

	public TaskCursorAdapter( final Context context, final Cursor c, final RemoteItemBinder listener )
	{
		super( context, c, true );
		this.listener = listener;
        this.context = context;
	}

	// Persists the new order after an item was dragged
	@Override
	public void a( final int from, final int to )
	{
		// After the base class has moved the item, the row now at the target position holds the
		// dragged task, so its id is read from there.
		super.a( from, to );

		final Cursor cursor = (Cursor) getItem( to );
		final long id = cursor.getLong( 0 );
        TaskDao.getInstance().updatePosition( id, from, to );

		AppCore.getInstance().onTaskOrderChanged();
	}

	@Override
	public void bindView( final View convertView, final Context context, final Cursor cursor )
	{
	}

	@Override
    public View getView(int position, View contentView, ViewGroup parentGroup)
    {
		// The adapter reads from one shared cursor, so it is moved to this position's row before
		// any column is read.
		getCursor().moveToPosition( b( position ) );
		final View convertView;
	    if (inflater == null)
	    {
	        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
	    // A new row is inflated on every call, so no visibility or text set for an earlier task
	    // can carry over.
	    convertView = inflater.inflate(R.layout.task_item, null);
	    convertView.setLayoutParams(new android.view.ViewGroup.LayoutParams(
	            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
	            android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

		final TextView title = convertView.findViewById( R.id.title );
		final String taskTitle = getCursor().getString( 1 );
        final long taskId = getCursor().getLong( 0 );
		title.setText( taskTitle );

        // Column 7 is the comment, and its view is shown only for non-empty text.
        final String comment = getCursor().getString( 7 );
        if (!TextUtils.isEmpty( comment ))
        {
            ViewHelper.findText(convertView, R.id.comment)
                    .text( comment)
                    .visible();
        }

		// Stays true until some detail below becomes visible; if none does, the whole info
		// container is hidden at the end.
		boolean noInfo = true;
        final long deadline = getCursor().getLong( 5);
		final long finishTime = getCursor().getLong( 4);
        long startTime = getCursor().getLong(2);
		int finished = getCursor().getInt(13);
        boolean finish = finished == 1;
		// Column 13 equal to 1 means finished: the title is grayed and struck through. When a
		// finish time exists, the deadline line shows the start time, finish time and time spent.
		if(finish) {
            title.setTextColor(context.getResources().getColor(R.color.mygray));
            AppUtils.setStrikeThrough(title, true);
            if(finishTime > 0) {
                // Whole hours between start and finish
                long timeSpent = finishTime - startTime;
                float hourSpent = timeSpent / (60 * 60 * 1000);
                // Example: 50 hours gives dayFloat of about 2.08 and the text for 2 days; 5 hours
                // gives dayInt 0 and the hours text with 5.
                float dayFloat = hourSpent / 24;
                int dayInt = (int) dayFloat;
                String timeSpentText;
                if(dayInt > 0) {
                    timeSpentText = context.getString(R.string.day_desc, "" + dayInt);
                }else {
                    timeSpentText = context.getString(R.string.hours_desc,
                            AppUtils.formatFloat(hourSpent));
                }

                ViewHelper.findText(convertView, R.id.deadline)
                        .textColor(Color.parseColor("#9ACD32"))
                        .text(context.getString(R.string.task_time_summary,
                                DateUtil.formatDateTime(startTime),
                                DateUtil.formatDateTime(finishTime),
                                timeSpentText));
            }
        }else {
            if(deadline > 0)
            {
                TextView deadLineText = convertView.findViewById(R.id.deadline);
                deadLineText.setText(DateUtil.formatRelative(context, deadline));
                // A deadline in the past marks the row overdue, with red text and no progress
                // sector.
                boolean overdue = finished == 0 && deadline < System.currentTimeMillis();
                deadLineText.setTextColor(overdue ? Color.RED : Color.GRAY);
                SectorProgressView spv = convertView.findViewById(R.id.deadline_progress);
                if(!overdue) {
                    spv.setVisibility(View.VISIBLE);
                    // Share of the time until the deadline that is still left, in whole seconds
                    float totalSeconds = (deadline - startTime) / 1000;
                    float elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
                    // Example: a deadline 100 s after the start with 25 s elapsed gives (1 -
                    // 25/100) * 100 = 75 percent.
                    spv.setPercent((1 - elapsedSeconds / totalSeconds) * 100);
                }else {
                    spv.setVisibility(View.GONE);
                }
                noInfo = false;
            }

            // Column 9 is the reminder time. The clock icon switches to the overdue one once that
            // time has passed, and reminders appear only on unfinished rows.
            long remindTime = getCursor().getLong(9);
            if (remindTime > 0) {
                ViewHelper.findImage(convertView, R.id.remind_icon)
                        .imageResource(remindTime > System.currentTimeMillis() ? R.drawable.clock
                                : R.drawable.clock_overdue)
                        .visible();
                noInfo = false;
            }
        }

        // Column 27 is the on-top flag, the same column the popup menu reads.
        boolean isTop = getCursor().getInt(27) == 1;
        ViewHelper.find(convertView, R.id.top_icon).visibility( isTop ? View.VISIBLE : View.GONE);
        if(isTop) {
            noInfo = false;
        }

		final long categoryId = getCursor().getLong( 20 );
		// The category name (column 20) appears only outside show mode 0.
		if( categoryId > 0 && TaskSettings.getInstance().getTaskListShowMode() != 0)
		{
			final TextView categoryText = convertView.findViewById( R.id.category );
			categoryText.setVisibility( View.VISIBLE );
			categoryText.setText( BaseCategoryDao.me().getName( categoryId ) );
			noInfo = false;
		}

        final int state = getCursor().getInt( 6 );
        final ImageView stateChecker = convertView.findViewById(R.id.stateChecker);

        final Tomato tomato = TomatoManager.getInstance().getTomato(
                taskId, 5 );
        // The checkbox is hidden while a tomato for this task under module 5 is running.
        stateChecker.setVisibility( tomato != null && tomato.isRunning() ? View.GONE : View.VISIBLE );

        stateChecker.setImageResource( getCheckBoxResource( state, finish ) );
		if( listener != null ) {
			stateChecker.setOnClickListener(new CheckClickListener(this, taskId, state, position, stateChecker, title));
		}

		// Columns 25 and 26 hold the child count and the finished-child count. They are shown as
		// "3/5" when 3 of 5 children are done.
		final int childrenCount = getCursor().getInt( 25 );
		if(childrenCount > 0) {
            final int finishChildrenCount = getCursor().getInt(26);
			TextView progressText = convertView.findViewById(R.id.child_task_progress);
			progressText.setVisibility(View.VISIBLE);
			progressText.setText(finishChildrenCount + "/" + childrenCount);
			noInfo = false;
		}

        long accumulatedTime = TomatoManager.getInstance().
                getAccumulatedTime(taskId, 5);
        float workHours = 0;
        if( accumulatedTime > 0 ) {
            // Converts milliseconds to hours, and the label appears from 0.1 hour (6 minutes) up.
            // Example: 5,400,000 ms gives 1.5 hours.
            workHours = accumulatedTime / (60f * 60 * 1000);
        }
        if(workHours >= 0.1) {
            ViewHelper.findText(convertView, R.id.tomato_hours)
                    .text( context.getString( R.string.work_hours_label, AppUtils.formatFloat(workHours) ) )
                    .visible();
            noInfo = false;
        }

        // A countdown appears for any tomato that is not stopped. It is set to the remaining time
        // and styled as paused or running.
        if( tomato == null || tomato.isStopped())
        {
            ViewHelper.find(convertView, R.id.countdown).gone();
        }else
        {
            CountdownView countdownView = convertView.findViewById(R.id.countdown);
            countdownView.setVisibility(View.VISIBLE);
            countdownView.a( tomato.getRemainingTime() );
            countdownView.a( tomato.isPaused() ? CountdownStyles.PAUSED : CountdownStyles.RUNNING );
            noInfo = false;
        }

        if(noInfo) {
            convertView.findViewById(R.id.infoContainer).setVisibility(View.GONE);
        }

        // The drag handle shows only for unfinished tasks, and only when the default sort order is
        // 5.
        ViewHelper.find(convertView, R.id.drag_handle).visibility(finish || TaskSettings.getInstance()
                .getDefaultSortOrder() != 5 ? View.GONE
                        : View.VISIBLE);


        // Each media item attached to the task is added as a 48 by 48 dp view with padding 5.
        List<MediaInfo> mediaInfos = MediaDao.me().getByModuleAndParent( 5, taskId );
        if( mediaInfos != null && mediaInfos.size() > 0 ) {
            FlowLayout mediaList = convertView.findViewById(R.id.mediaList);
            mediaList.removeAllViews();
            mediaList.setVisibility( View.VISIBLE );
            for( MediaInfo mediaInfo: mediaInfos ) {
                MediaItemView itemView = MediaItemView.create(context, mediaInfo);
                itemView.applyListStyle();
                ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(
                        AppUtils.dipToPx(context, 48), AppUtils.dipToPx(context, 48));
                ViewHelper.wrap( itemView ).padding( 5 );
                mediaList.addView(itemView, params);
            }
        }
        return convertView;
    }

	@Override
	public View newView( final Context context, final Cursor cursor, final ViewGroup parent )
	{
		return null;
	}
}
