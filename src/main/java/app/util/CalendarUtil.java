/*
 * Reads and writes device calendar events through the calendar content provider, matching events
 * by exact title. addCalendarEvent first looks up a calendar id with getCalendarId. If none
 * exists, it creates a local calendar as a sync adapter, then inserts the event and a reminder row
 * tied to the new event id. deleteCalendarEvent and isNoCalendarData both scan every event whose
 * deleted flag is not 1 and compare titles in Java. This lets callers check for, or remove, an
 * existing event before adding it again.
 */
package app.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarUtil {
    /**
     * Base provider URIs; single events are addressed by appending a row id to the events URI.
     */
    private static final String CALENDER_URI = "content://com.android.calendar/calendars";
    private static final String CALENDER_EVENT_URI = "content://com.android.calendar/events";
    private static final String CALENDER_REMIDER_URI = "content://com.android.calendar/reminders";
    /**
     * Values for the calendar created when the device has none; the account name and type must
     * match the query parameters used on insert.
     */
    private static final String CALENDARS_NAME = "gkkt";
    private static final String CALENDARS_ACCOUNT_NAME = "calendar@account.example";
    private static final String CALENDARS_ACCOUNT_TYPE = "com.android.gkkt";
    private static final String CALENDARS_DISPLAY_NAME = "公考课堂";

    /**
     * 检查是否存在相同提醒，并删除
     */
    @UiThread
    public static void deleteCalendarEvent(Context context, String title) {
        if (context == null) {
            return;
        }
        // The selection has no arguments, so title matching happens in Java on every returned row.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URI), null, " (" + Calendars.DELETED
                + " != 1)", null, null);
        if (eventCursor == null) {
            return;
        }
        try {
            if (eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();
                // The cursor advances at the end of each pass, so scanning continues after a match
                // and every event with the same title is deleted.
                for (int i = 0; i < eventCursor.getCount(); i++) {
                    String eventTitle = eventCursor.getString(eventCursor.getColumnIndex("title"));
                    // A null or empty title matches nothing, so no events are deleted.
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                        int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Calendars._ID));
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URI), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        // Returning here still runs the finally block, so the cursor is closed.
                        if (rows == -1) {

                            //事件删除失败
                            return;
                        }
                    }
                    eventCursor.moveToNext();
                }
            }
        } finally {
            eventCursor.close();
        }
    }

    /**
     * 判断当前考试科目是否已经添加提醒
     *
     * @param context     调用的上下文
     */
    @UiThread
    public static boolean isNoCalendarData(Context context, String testTitle) {
        // Returns false as soon as an event titled testTitle is found, otherwise true; a null
        // cursor counts as no events and also gives true.
        Cursor eventCursor = null;
        try {
            eventCursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URI), null, " (" + Calendars.DELETED + " != 1)", null, null);
            if (eventCursor == null) { //查询返回空值
                return true;
            }

            if (eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();
                for (int i = 0; i < eventCursor.getCount(); i++) {
                    String title = eventCursor.getString(eventCursor.getColumnIndex("title"));
                    // A null or empty testTitle never matches, so the result is then always true.
                    if (!TextUtils.isEmpty(testTitle) && testTitle.equals(title)) {

                        //标题已存在
                        return false;
                    }
                    eventCursor.moveToNext();
                }
            }

        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
        return true;
    }

    /**
     * True only when the events query returns a null cursor; a cursor with zero rows gives false.
     */
    public static boolean isNoCursor(Context context){
        Cursor eventCursor = null;
        try {
            eventCursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URI), null, " (" + Calendars.DELETED + " != 1)", null, null);
            if (eventCursor == null) { //查询返回空值
                return true;
            }
        }finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
        return false;
    }

    /**
     * 如果日历控件中没有账户就添加一个，然后继续添加提醒
     */
    @UiThread
    public static void addCalendarEvent(Context context, String title, String description, long reminderTime, int previousDate) {
        if (context == null) {
            return;
        }

        // A negative id means the query failed or found no calendar, so one is created below.
        int calId = getCalendarId(context);
        if (calId < 0) { //获取日历账户失败

            // 获取时区
            TimeZone timeZone = TimeZone.getDefault();
            // 创建账户
            ContentValues value = new ContentValues();
            value.put(Calendars.NAME, CALENDARS_NAME);
            value.put(Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
            value.put(Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
            value.put(Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
            value.put(Calendars.VISIBLE, 1);
            value.put(Calendars.CALENDAR_COLOR, Color.BLUE);
            value.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
            value.put(Calendars.SYNC_EVENTS, 1);
            value.put(Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
            value.put(Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
            value.put(Calendars.CAN_ORGANIZER_RESPOND, 0);

            Uri calendarUri = Uri.parse(CALENDER_URI);
            // The provider accepts inserts into the calendars table only from a sync adapter, so
            // the URI carries CALLER_IS_SYNCADAPTER plus the account name and type that also
            // appear in the values.
            calendarUri = calendarUri.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                    .appendQueryParameter(Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                    .build();
            Uri result = context.getContentResolver().insert(calendarUri, value);
            // A null result or a negative id counts as failure. On success, the id is read back
            // through getCalendarId, which returns the first calendar row in the provider.
            long id = result == null ? -1 : ContentUris.parseId(result);
            if (id >= 0) {
                //在日历控件添加账户成功
                calId = getCalendarId(context);
            } else {
                //在日历控件添加账户失败
                calId = -1;
            }

        }

        // Still no calendar, so the method ends without adding an event.
        if (calId < 0) { //获取日历账户失败
            return;
        }

        //设置提醒的起始时间和终止时间
        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(reminderTime);
        // start and end both equal reminderTime, so the event is zero-length at that instant; for
        // example, 1000 gives DTSTART 1000 and DTEND 1000.
        long start = startTime.getTime().getTime();

        startTime.setTimeInMillis(start);
        long end = startTime.getTime().getTime();

        //创建提醒事件对象
        ContentValues event = new ContentValues();
        event.put(Events.TITLE, title); //提醒的标题
        event.put(Events.DESCRIPTION, description); //提醒的描述
        event.put(Events.CALENDAR_ID, calId);  //所在日历账户的id
        event.put(Events.DTSTART, start); //设置提醒的开始时间
        event.put(Events.DTEND, end);  //设置提醒的终止时间
        event.put(Events.HAS_ALARM, 1);    //是否提前提醒  0：不提醒  1：提前提醒
        // The provider requires a time zone for events that are not all-day; the device default is
        // used.
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

        Uri newEvent;
        try { //添加提醒
            // Any exception from this insert ends the method with neither an event nor a reminder
            // added.
            newEvent = context.getContentResolver().insert(Uri.parse(CALENDER_EVENT_URI), event);
            if (newEvent == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        //事件提醒的设定
        ContentValues values = new ContentValues();
        // Links the reminder to the event through the id parsed from the returned event URI.
        values.put(Reminders.EVENT_ID, ContentUris.parseId(newEvent)); //事件id
        // Minutes before the start are previousDate × 1440; for example, 3 gives 4320, and 0
        // alerts at the start time.
        values.put(Reminders.MINUTES, previousDate * 24 * 60);         //提前previousDate天有提醒
        values.put(Reminders.METHOD, Reminders.METHOD_ALERT);          //提醒方式，默认为METHOD_ALERT
        context.getContentResolver().insert(Uri.parse(CALENDER_REMIDER_URI), values);

    }

    /**
     * 获取日历账户id
     */
    public static int getCalendarId(Context context) {
        // Queries all calendars unfiltered and returns the _id of the first row, or -1 for a null
        // or empty cursor.
        Cursor calCursor = context.getContentResolver().query(Uri.parse(CALENDER_URI),
                null,
                null,
                null,
                null);
        if (calCursor == null) {
            return -1;
        }
        try {
            if (calCursor.getCount() > 0) {
                calCursor.moveToFirst();
                return calCursor.getInt(calCursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
        } finally {
            calCursor.close();
        }
        return -1;
    }


}
