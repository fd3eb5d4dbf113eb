/*
 * Drives the main weather list and also the horizontal strip of hourly forecasts nested inside it,
 * using this one class in two modes chosen by isHourly. In the main mode the entry's class and its
 * position pick the row. The choices are a progress row, no-connection and location messages, a
 * current-conditions card at position 0, the hourly strip at position 1 and a daily row for each
 * later position. The strip's holder builds a second WeatherAdapter in hourly mode over the list
 * found at position 1. That adapter turns each WeatherObject into a small item with a time, an
 * icon and a temperature. Button taps go to the abstract onSelection.
 */
package com.solratec.headlines4u.AdapterUtil;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.ObjectUtil.DateFormatObject;
import com.solratec.headlines4u.ObjectUtil.EmptyLocation;
import com.solratec.headlines4u.ObjectUtil.EmptyState;
import com.solratec.headlines4u.ObjectUtil.InternetObject;
import com.solratec.headlines4u.ObjectUtil.TimeDateObject;
import com.solratec.headlines4u.ObjectUtil.WeatherObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.TextviewUtil.UbuntuMediumTextview;
import com.solratec.headlines4u.TextviewUtil.UbuntuRegularTextview;
import com.solratec.headlines4u.Utility.Utility;

import java.util.ArrayList;

import net.bohush.geometricprogressview.GeometricProgressView;

/**File contains all the list functions for weather viewings
 **/

public abstract class WeatherAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference from the constructor; in hourly mode it is the sub-list taken from
     * position 1 of the outer adapter's list.
     */
    private ArrayList<Object> homeArrays = new ArrayList<>();
    private Context context;

    //All the types of views needed
    private int EMPTY_VIEW=1;
    /**
     * Type codes shared by getItemViewType and onCreateViewHolder; each code must stay distinct.
     */
    private int LOCATION_VIEW=2;
    private int WEATHER_TOP_VIEW=3;
    private int HOURLY_WEATHER_VIEW=4;
    private int INTERNET_VIEW=5;
    private int DAILY_WEATHER_VIEW=6;
    private int HOURLY_ITEM_VIEW=7;

    private TimeDateObject dateTimeFormat;

    /**
     * False for the outer list and true only for the adapter built inside WeatherHourlyHolder; it
     * switches getItemViewType to a separate mapping.
     */
    private boolean isHourly=false;

    /**
     * Builds an adapter in the main mode, because isHourly keeps its false default.
     */
    public WeatherAdapter(Context context, ArrayList<Object> homeArrays){
        this.context=context;
        this.homeArrays=homeArrays;
    }

    public WeatherAdapter(Context context, ArrayList<Object> homeArrays, boolean isHourly){
        this.context=context;
        this.homeArrays=homeArrays;
        this.isHourly=isHourly;
    }

    @Override
    public int getItemViewType(int position) {


        // Main mode. Message classes are tested first: EmptyState gives 1, EmptyLocation gives 2
        // and InternetObject gives 5. Otherwise the position decides. Position 0 gives 3 for a
        // WeatherObject and 1 for anything else, position 1 gives 4 whatever the entry's class,
        // and 2 or more gives 6. For example, [WeatherObject, list of hourly WeatherObjects,
        // WeatherObject, WeatherObject] yields 3, 4, 6, 6.
        if(!isHourly){

            return  (homeArrays.get(position)  instanceof EmptyState)?EMPTY_VIEW:
                    (homeArrays.get(position)  instanceof EmptyLocation)?LOCATION_VIEW:
                            (homeArrays.get(position) instanceof InternetObject)?INTERNET_VIEW:
                                    (position==0 && (homeArrays.get(position) instanceof WeatherObject))?WEATHER_TOP_VIEW:
                                            ((position==1))?HOURLY_WEATHER_VIEW:
                                                    ((position>1))?DAILY_WEATHER_VIEW:
                                                            EMPTY_VIEW;
        }
        else {
            // Hourly mode: each WeatherObject becomes an hourly item (7), and any other entry
            // shows the progress layout (1).
            return (isHourly && (homeArrays.get(position) instanceof WeatherObject))?HOURLY_ITEM_VIEW:EMPTY_VIEW;
        }




    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only if viewType matches no branch, and getItemViewType returns nothing but
        // the seven codes handled here.
        RecyclerView.ViewHolder viewHolder=null;

        if(viewType==EMPTY_VIEW)
        {
            // Type 1 is shown as a progress indicator, not as a message.
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item_layout,parent,false);
            viewHolder = new EmptyHolder(view);
        }

        else if(viewType==WEATHER_TOP_VIEW){
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.current_weather_layout,parent,false);
            viewHolder = new WeatherCurrentHolder(view);
        }
        else if(viewType==HOURLY_WEATHER_VIEW){
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.hourly_weather_layout,parent,false);
            viewHolder = new WeatherHourlyHolder(view);
        }
        else if(viewType==DAILY_WEATHER_VIEW){
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_weather_layout,parent,false);
            viewHolder = new WeatherDailyHolder(view);
        }
        else if(viewType==HOURLY_ITEM_VIEW){
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.hourly_item_layout,parent,false);
            viewHolder = new HourlyHolder(view);
        }
        else if(viewType==INTERNET_VIEW){
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.no_internet_item_layout,parent,false);
            viewHolder = new ConnectionHolder(view);
        }
        else if(viewType==LOCATION_VIEW){
            // The location message reuses the no-connection layout but binds through
            // LocationHolder, which also fills the image and the button text.
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.no_internet_item_layout,parent,false);
            viewHolder = new LocationHolder(view);
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        // The progress layout has nothing to fill from the entry, which may be of any class.
        if(holder instanceof  EmptyHolder)
        {
            EmptyHolder emptyHolder = (EmptyHolder) holder;

        }
        else if(holder instanceof ConnectionHolder){

            final ConnectionHolder connectionHolder = (ConnectionHolder)holder;
            InternetObject internetObject=(InternetObject)homeArrays.get(position);
            connectionHolder.txtTitle.setText(internetObject.getTitle());
            connectionHolder.txtDescription.setText(internetObject.getTagline());

            // Sends the holder and position 0 to onSelection; each bind replaces the earlier
            // listener.
            connectionHolder.txtCheckHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelection(holder,0);
                }
            });


        }
        else if(holder instanceof LocationHolder){

            LocationHolder locationHolder=(LocationHolder)holder;
            EmptyLocation emptyLocation=(EmptyLocation)homeArrays.get(position);

            locationHolder.txtTitle.setText(emptyLocation.getTitle());
            locationHolder.txtDescription.setText(emptyLocation.getTagline());
            locationHolder.imageError.setImageResource(emptyLocation.getIcon());
            locationHolder.txtCheckHistory.setText(emptyLocation.getButton());
            // This button also reports position 0, so a subclass can tell it from the retry text
            // only by the holder passed as the first argument (LocationHolder rather than
            // ConnectionHolder).
            locationHolder.txtCheckHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onSelection(holder,0);
                }
            });


        }
        else if(holder instanceof WeatherCurrentHolder){

            final WeatherCurrentHolder weatherCurrentHolder=(WeatherCurrentHolder)holder;
            // Only a WeatherObject at position 0 gets this type, so this cast matches the check in
            // getItemViewType.
            WeatherObject weatherObject=(WeatherObject)homeArrays.get(position);

            //Setting up the UI
            weatherCurrentHolder.txtTemp.setText(weatherObject.getTemp()+" "+Constant.ImportantMessages.celcius);
            // High and low temperatures, like the current one, are the value followed by a space
            // and the unit text from Constant.
            weatherCurrentHolder.txtHighTemp.setText(weatherObject.getHighTemp()+" "+Constant.ImportantMessages.celcius);
            weatherCurrentHolder.txtLowTemp.setText(weatherObject.getLowTemp()+" "+Constant.ImportantMessages.celcius);
            weatherCurrentHolder.txtHumidity.setText(weatherObject.getHumidity()+" "+"%");
            weatherCurrentHolder.txtSummary.setText(weatherObject.getOverview());
            // The weather string resource is a format that takes four arguments in this order:
            // precipitation intensity with a percent sign appended, precipitation type, pressure,
            // and the value of getDuePoint.
            weatherCurrentHolder.txtPrecipitation.setText(String.format(Utility.getStringFromRes(context,R.string.weather),weatherObject.getPrecipIntentsity()+"%",weatherObject.getPrecipType(),weatherObject.getPressure(),weatherObject.getDuePoint()));
            // Looks the icon key up in Utility.getWeatherIcon(); an unknown key falls back to
            // resource id 0 instead of a drawable.
            weatherCurrentHolder.imageWeather.setImageResource(Utility.getWeatherIcon().containsKey(weatherObject.getWeatherIcon())?Utility.getWeatherIcon().get(weatherObject.getWeatherIcon()):0);

        }
        else if(holder instanceof  WeatherHourlyHolder){

            final WeatherHourlyHolder weatherHourlyHolder=(WeatherHourlyHolder)holder;
            // Position 1 holds a list rather than a WeatherObject, and this unchecked cast takes
            // it as the hourly sub-list.
            ArrayList<Object> hourlyWeather=(ArrayList<Object>)homeArrays.get(position);

            //Setting up the adapter for RecyclerView
            weatherHourlyHolder.weatherAdapter= new WeatherAdapter(context,hourlyWeather,true) {
                @Override
                public void onSelection(Object object, int position) {

                }
            };

            weatherHourlyHolder.recyclerViewHourly.setAdapter(weatherHourlyHolder.weatherAdapter);

        }
        else if(holder instanceof WeatherDailyHolder){

            final WeatherDailyHolder weatherDailyHolder=(WeatherDailyHolder)holder;
            WeatherObject weatherObject=(WeatherObject)homeArrays.get(position);
            // getDateTime must hold a decimal number as text, or Long.parseLong throws
            // NumberFormatException. That value goes to Utility.parseTimeDate as a long time with
            // the day format, and getDate of the result labels the row.
            TimeDateObject dateTimeFormat=Utility.parseTimeDate(new DateFormatObject().setLongTime(true).setTimeInLong(Long.parseLong(weatherObject.getDateTime())).setDayFormat(true));

            //Setting up the UI
            weatherDailyHolder.txtDay.setText(dateTimeFormat.getDate());
            weatherDailyHolder.txtHighTemp.setText(weatherObject.getHighTemp()+" "+Constant.ImportantMessages.celcius);
            weatherDailyHolder.txtLowTemp.setText(weatherObject.getLowTemp()+" "+Constant.ImportantMessages.celcius);
            // Same icon lookup as the current card, using 0 when the key is unknown.
            weatherDailyHolder.imageWeather.setImageResource(Utility.getWeatherIcon().containsKey(weatherObject.getWeatherIcon())?Utility.getWeatherIcon().get(weatherObject.getWeatherIcon()):0);


        }
        else if(holder instanceof  HourlyHolder){

            HourlyHolder hourlyHolder=(HourlyHolder)holder;
            WeatherObject weatherObject=(WeatherObject)homeArrays.get(position);
            hourlyHolder.txtTemp.setText(weatherObject.getTemp()+" "+Constant.ImportantMessages.celcius);
            // Same parse as the daily row but with the AM/PM format; it shows getTime of the
            // result rather than getDate, and it has the same numeric-text rule.
            hourlyHolder.txtTime.setText(Utility.parseTimeDate(new DateFormatObject().setLongTime(true).setTimeInLong(Long.parseLong(weatherObject.getDateTime())).setAmOrPmFormat(true)).getTime());
            hourlyHolder.imageWeather.setImageResource(Utility.getWeatherIcon().containsKey(weatherObject.getWeatherIcon())?Utility.getWeatherIcon().get(weatherObject.getWeatherIcon()):0);

        }


    }

    @Override
    public int getItemCount() {
        // Counts entries only, so in the main mode position 1 is a single row however many hours
        // its list holds.
        return homeArrays.size();
    }

    //Action for select button
    public abstract void onSelection(Object object ,int position);


    protected class EmptyHolder extends RecyclerView.ViewHolder{

        private GeometricProgressView geometricProgressView;


        public EmptyHolder(View itemView) {
            super(itemView);

            geometricProgressView = (GeometricProgressView)itemView.findViewById(R.id.progressView);
        }
    }

    //No Internet Layout
    public class ConnectionHolder extends RecyclerView.ViewHolder{


        private UbuntuMediumTextview txtTitle;
        private UbuntuRegularTextview txtDescription;
        private UbuntuMediumTextview txtCheckHistory;

        public ConnectionHolder(View itemView) {
            super(itemView);

            txtTitle=(UbuntuMediumTextview)itemView.findViewById(R.id.txt_title);
            txtDescription=(UbuntuRegularTextview)itemView.findViewById(R.id.txt_description);
            txtCheckHistory=(UbuntuMediumTextview)itemView.findViewById(R.id.txt_check_history);

        }
    }

    //Location Layout
    public class LocationHolder extends RecyclerView.ViewHolder{


        private UbuntuMediumTextview txtTitle;
        private UbuntuRegularTextview txtDescription;
        private UbuntuMediumTextview txtCheckHistory;
        private ImageView imageError;

        /**
         * Finds the same ids as ConnectionHolder plus image_error, all in the shared no-connection
         * layout.
         */
        public LocationHolder(View itemView) {
            super(itemView);

            txtTitle=(UbuntuMediumTextview)itemView.findViewById(R.id.txt_title);
            txtDescription=(UbuntuRegularTextview)itemView.findViewById(R.id.txt_description);
            txtCheckHistory=(UbuntuMediumTextview)itemView.findViewById(R.id.txt_check_history);
            imageError=(ImageView)itemView.findViewById(R.id.image_error);

        }

    }

    //Current weather Layout
    protected class WeatherCurrentHolder extends RecyclerView.ViewHolder{


        private final TextView txtTemp;
        private final TextView txtHighTemp;
        private final TextView txtLowTemp;
        private final TextView txtHumidity;
        private final TextView txtSummary;
        private final TextView txtPrecipitation;
        private final ImageView imageWeather;


        public WeatherCurrentHolder(View itemView) {
            super(itemView);


            txtTemp=(TextView)itemView.findViewById(R.id.txt_temp);
            txtHighTemp=(TextView)itemView.findViewById(R.id.txt_highTemp);
            txtLowTemp=(TextView)itemView.findViewById(R.id.txt_lowTemp);
            txtHumidity=(TextView)itemView.findViewById(R.id.txt_humidity);
            txtSummary=(TextView)itemView.findViewById(R.id.txt_summary);
            txtPrecipitation=(TextView)itemView.findViewById(R.id.txt_precipitation);
            imageWeather=(ImageView)itemView.findViewById(R.id.image_weather);

        }
    }

    //Hourly Weather Layout

    protected class WeatherHourlyHolder extends RecyclerView.ViewHolder{

        /**
         * Replaced on each bind by a fresh adapter for the current sub-list.
         */
        private WeatherAdapter weatherAdapter;

        /**
         * One span in horizontal orientation lays the hourly items out in a single scrolling row.
         * Each holder creates its own manager, since a LayoutManager can serve only one
         * RecyclerView. The initializer reads the outer adapter's context, which the constructor
         * has already set.
         */
        private GridLayoutManager gridLayoutManager= new GridLayoutManager(context,1,GridLayoutManager.HORIZONTAL,false);
        private RecyclerView recyclerViewHourly;

        public WeatherHourlyHolder(View itemView) {
            super(itemView);

            recyclerViewHourly=(RecyclerView) itemView.findViewById(R.id.recycler_view_hourly);
            recyclerViewHourly.setLayoutManager(gridLayoutManager);

        }
    }


    //Daily Weather Layout

    protected class WeatherDailyHolder extends RecyclerView.ViewHolder{

        private final TextView txtDay;
        private final TextView txtHighTemp;
        private final TextView txtLowTemp;
        private final ImageView imageWeather;

        public WeatherDailyHolder(View itemView) {
            super(itemView);

            txtDay=(TextView)itemView.findViewById(R.id.txt_day);
            txtHighTemp=(TextView)itemView.findViewById(R.id.txt_highTemp);
            txtLowTemp=(TextView)itemView.findViewById(R.id.txt_lowTemp);
            imageWeather=(ImageView)itemView.findViewById(R.id.image_weather);
        }
    }


    //Hourly Weather each item Layout

    protected class HourlyHolder extends RecyclerView.ViewHolder{

        private UbuntuRegularTextview txtTime;
        private ImageView imageWeather;
        private UbuntuRegularTextview txtTemp;

        public HourlyHolder(View itemView) {
            super(itemView);

            txtTime=(UbuntuRegularTextview)itemView.findViewById(R.id.txt_time);
            imageWeather=(ImageView) itemView.findViewById(R.id.image_weather);
            txtTemp=(UbuntuRegularTextview)itemView.findViewById(R.id.txt_temp);
        }
    }

}
