/*
 * Routes the app's network calls through one constructor. After an internet check, the operation
 * value picks one of four paths. Weather goes through the Dark Sky library and is flattened into a
 * WeatherObject with daily and hourly lists. Live currency is a plain GET parsed by Gson. The news
 * categories read an RSS feed and split each article's HTML description into linked headlines. Any
 * other operation runs the InitRequest AsyncTask, whose string result is parsed by operation into
 * a JSON model and judged by its code. Each path reports through the optional ConnectionCallback.
 * CreateConnection gathers the arguments with chained setters and calls the constructor, which
 * starts the work at once.
 */
package com.solratec.headlines4u.ConnectionUtil;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Toast;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.FontUtil.Font;
import com.solratec.headlines4u.InterfaceUtil.ConnectionCallback;
import com.solratec.headlines4u.InterfaceUtil.InternetCallback;
import com.solratec.headlines4u.JsonUtil.AnchorUtil.AnchorJson;
import com.solratec.headlines4u.JsonUtil.CategoryNewsUtil.CategoryNewsJson;
import com.solratec.headlines4u.JsonUtil.CurrencyUtil.CurrencyJson;
import com.solratec.headlines4u.JsonUtil.FavouriteUtil.FavouriteJson;
import com.solratec.headlines4u.JsonUtil.HomeUtil.HomeJson;
import com.solratec.headlines4u.JsonUtil.ListCommentUtil.ListCommentJson;
import com.solratec.headlines4u.JsonUtil.RegisterUtil.RegisterJson;
import com.solratec.headlines4u.ObjectUtil.DataObject;
import com.solratec.headlines4u.ObjectUtil.HtmlDescriptionObject;
import com.solratec.headlines4u.ObjectUtil.HtmlNewsObject;
import com.solratec.headlines4u.ObjectUtil.WeatherObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;
import com.johnhiott.darkskyandroidlib.RequestBuilder;
import com.johnhiott.darkskyandroidlib.models.DataPoint;
import com.johnhiott.darkskyandroidlib.models.Request;
import com.johnhiott.darkskyandroidlib.models.WeatherResponse;
import com.prof.rssparser.Article;
import com.prof.rssparser.OnTaskCompleted;
import com.prof.rssparser.Parser;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Constructing an instance is what performs the request; the object keeps no result and only holds
 * the AsyncTask for the generic path.
 */
public class ConnectionBuilder {

    /*It is used for hitting api*/
    InitRequest initRequest;

    /**
     * Weather, live currency and the RSS categories bypass InitRequest and use their own
     * libraries. Every other operation goes through InitRequest using Type and requestData.
     */
    public ConnectionBuilder(final Context context, final String ServerUrl, final String LoadingText,
                             final DataObject requestData,
                             final String Type, final Constant.OPERATION operation,
                             final ConnectionCallback connectionCallback, InternetCallback internetCallback) {

        /*Checking Internet before hitting an API*/
        if (!Utility.checkConnection(context)) {
            // Without a connection nothing is sent and connectionCallback is not called; the
            // internet callback, when given, replaces the default toast.
            if (internetCallback != null) {
                internetCallback.onInternetFailure();
            } else
                Utility.Toaster(context, Utility.getStringFromRes(context, R.string.internet_not_available), Toast.LENGTH_LONG);

        }

        else if (operation == Constant.OPERATION.WEATHER || operation == Constant.OPERATION.LIVE_CURRENCY ||
                 operation == Constant.OPERATION.BUSINESS || operation == Constant.OPERATION.POLITICS ||
                 operation == Constant.OPERATION.SPORTS || operation == Constant.OPERATION.TECHNOLOGY ||
                 operation == Constant.OPERATION.SCIENCE || operation == Constant.OPERATION.ENTERTAINMENT ||
                 operation == Constant.OPERATION.HEALTH || operation == Constant.OPERATION.WORLD) {

            // Weather shows no progress dialog. Only latitude and longitude from requestData are used
            // here.
            if (operation == Constant.OPERATION.WEATHER) {
                // Coordinates are passed as they are from requestData; units are SI and the
                // minutely block is left out of the response, so only the currently, hourly and
                // daily data are read below.
                RequestBuilder weather = new RequestBuilder();
                Request request = new Request();
                request.setLat(requestData.getLatitude());
                request.setLng(requestData.getLongitude());
                request.setUnits(Request.Units.SI);
                request.setLanguage(Request.Language.ENGLISH);
                request.addExcludeBlock(Request.Block.MINUTELY);
                weather.getWeather(request, new Callback<WeatherResponse>() {
                    @Override
                    public void success(WeatherResponse weatherResponse, Response response) {


                        // A null body produces no callback at all, neither success nor error.
                        if (weatherResponse != null) {

                            // Both lists are filled from the response and attached to the summary
                            // object built after the loops.
                            ArrayList<WeatherObject> dailyArraylist = new ArrayList<>();
                            ArrayList<WeatherObject> hourlyArraylist = new ArrayList<>();

                            // Index 0 is today and feeds the top-level object built after the
                            // loops, so the daily list starts at 1; with eight daily points the
                            // list gets seven entries.
                            for (int i = 1; i < weatherResponse.getDaily().getData().size(); i++) {
                                WeatherObject dailyWeatherObject = new WeatherObject();
                                dailyWeatherObject.setSummary(weatherResponse.getDaily().getData().get(i).getSummary());
                                // The cast drops the fraction toward zero before the value becomes
                                // text: 23.8 gives "23" and -2.7 gives "-2".
                                dailyWeatherObject.setTemp(String.valueOf((int) weatherResponse.getDaily().getData().get(i).getTemperature()));
                                dailyWeatherObject.setHighTemp(String.valueOf((int) weatherResponse.getDaily().getData().get(i).getTemperatureMax()));
                                dailyWeatherObject.setLowTemp(String.valueOf((int) weatherResponse.getDaily().getData().get(i).getTemperatureMin()));
                                dailyWeatherObject.setWeatherIcon(weatherResponse.getDaily().getData().get(i).getIcon());
                                // Precipitation type is replaced by "no" only when the intensity
                                // string is exactly "0"; a value such as "0.0" keeps whatever type
                                // the response gives.
                                dailyWeatherObject.setPrecipType(weatherResponse.getDaily().getData().get(i).getPrecipIntensity().equals("0") ? "no" : weatherResponse.getDaily().getData().get(i).getPrecipType());
                                dailyWeatherObject.setPrecipIntentsity(weatherResponse.getDaily().getData().get(i).getPrecipIntensity());
                                dailyWeatherObject.setHumidity(weatherResponse.getDaily().getData().get(i).getHumidity());
                                dailyWeatherObject.setPressure(weatherResponse.getDaily().getData().get(i).getPressure());
                                dailyWeatherObject.setDuePoint(weatherResponse.getDaily().getData().get(i).getDewPoint());
                                dailyWeatherObject.setDateTime(String.valueOf(weatherResponse.getDaily().getData().get(i).getTime()));
                                dailyArraylist.add(dailyWeatherObject);

                            }

                            // Hourly points start at 0, so every hour returned is kept, in
                            // response order.
                            for (int i = 0; i < weatherResponse.getHourly().getData().size(); i++) {
                                WeatherObject hourlyWeatherObject = new WeatherObject();
                                hourlyWeatherObject.setSummary(weatherResponse.getHourly().getData().get(i).getSummary());
                                hourlyWeatherObject.setTemp(String.valueOf((int) weatherResponse.getHourly().getData().get(i).getTemperature()));
                                // Hourly high and low come from the same max and min getters as
                                // the daily ones and go through the same truncation.
                                hourlyWeatherObject.setHighTemp(String.valueOf((int) weatherResponse.getHourly().getData().get(i).getTemperatureMax()));
                                hourlyWeatherObject.setLowTemp(String.valueOf((int) weatherResponse.getHourly().getData().get(i).getTemperatureMin()));
                                hourlyWeatherObject.setWeatherIcon(weatherResponse.getHourly().getData().get(i).getIcon());
                                hourlyWeatherObject.setPrecipType(weatherResponse.getHourly().getData().get(i).getPrecipIntensity().equals("0") ? "no" : weatherResponse.getHourly().getData().get(i).getPrecipType());
                                hourlyWeatherObject.setPrecipIntentsity(weatherResponse.getHourly().getData().get(i).getPrecipIntensity());
                                hourlyWeatherObject.setHumidity(weatherResponse.getHourly().getData().get(i).getHumidity());
                                hourlyWeatherObject.setPressure(weatherResponse.getHourly().getData().get(i).getPressure());
                                hourlyWeatherObject.setDuePoint(weatherResponse.getHourly().getData().get(i).getDewPoint());
                                hourlyWeatherObject.setDateTime(String.valueOf(weatherResponse.getHourly().getData().get(i).getTime()));
                                hourlyArraylist.add(hourlyWeatherObject);

                            }

                            // The summary object mixes two sources: overview, temperature, icon,
                            // precipitation, humidity, pressure and time come from currently,
                            // while summary, high and low come from daily point 0.
                            WeatherObject weatherObject = new WeatherObject();
                            weatherObject.setOverview(weatherResponse.getCurrently().getSummary());
                            weatherObject.setSummary(weatherResponse.getDaily().getData().get(0).getSummary());
                            weatherObject.setTemp(String.valueOf((int) weatherResponse.getCurrently().getTemperature()));
                            weatherObject.setHighTemp(String.valueOf((int) weatherResponse.getDaily().getData().get(0).getTemperatureMax()));
                            weatherObject.setLowTemp(String.valueOf((int) weatherResponse.getDaily().getData().get(0).getTemperatureMin()));
                            weatherObject.setWeatherIcon(weatherResponse.getCurrently().getIcon());
                            weatherObject.setPrecipType(weatherResponse.getCurrently().getPrecipIntensity().equals("0") ? "no" : weatherResponse.getCurrently().getPrecipType());
                            weatherObject.setPrecipIntentsity(weatherResponse.getCurrently().getPrecipIntensity());
                            weatherObject.setHumidity(weatherResponse.getCurrently().getHumidity());
                            weatherObject.setPressure(weatherResponse.getCurrently().getPressure());
                            // Only the current dew point is parsed as a double and truncated, so
                            // "11.6" becomes "11"; a value that is not a number makes parseDouble
                            // throw inside this callback. Daily and hourly dew points are stored
                            // as given.
                            weatherObject.setDuePoint(String.valueOf((int)Double.parseDouble(weatherResponse.getCurrently().getDewPoint())));
                            weatherObject.setDateTime(String.valueOf(weatherResponse.getCurrently().getTime()));
                            weatherObject.setDaily(dailyArraylist);
                            weatherObject.setHourly(hourlyArraylist);
                            // The caller receives a single WeatherObject carrying both lists.
                            if (connectionCallback != null) {
                                connectionCallback.onSuccess(weatherObject);
                            }
                        }


                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // Failure logs the message and passes the same text to onError; no
                        // progress dialog was shown on this path, so none needs closing.
                        Utility.Logger("Error While Calling", retrofitError.getMessage());
                        if (connectionCallback != null)
                            connectionCallback.onError(retrofitError.getMessage());

                    }
                });
            }
            else if(operation == Constant.OPERATION.LIVE_CURRENCY){
                // The dialog cannot be dismissed by a touch outside it, so it stays up until the
                // response or error listener closes it.
                final ACProgressFlower dialog = new ACProgressFlower.Builder(context)
                        .direction(100)
                        .themeColor(Color.WHITE)
                        .text(LoadingText)
                        .textTypeface(Font.ubuntu_medium_font(context))
                        .fadeColor(Color.DKGRAY).build();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // A plain GET on ServerUrl; Type and the JSON body are not used on this path.
                AndroidNetworking.get(ServerUrl).setPriority(Priority.IMMEDIATE).build().getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        Utility.extraData("Data",response);
                        Gson gson = new Gson();
                        if (connectionCallback != null) {
                            // Every response reaching onResponse counts as success: the body is
                            // mapped to CurrencyJson with no code check, and parsing happens only
                            // when a callback listens. Malformed JSON makes Gson throw here.
                            CurrencyJson currencyJson = gson.fromJson(response, CurrencyJson.class);
                            connectionCallback.onSuccess(currencyJson);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Errors close the dialog first, then pass the networking library's
                        // message to the caller.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (connectionCallback != null)
                            connectionCallback.onError(anError.getMessage());
                    }
                });


            }else if(operation==Constant.OPERATION.BUSINESS|| operation==Constant.OPERATION.POLITICS ||
                    operation==Constant.OPERATION.SPORTS || operation==Constant.OPERATION.TECHNOLOGY || operation==Constant.OPERATION.SCIENCE ||
                    operation==Constant.OPERATION.ENTERTAINMENT || operation==Constant.OPERATION.HEALTH || operation==Constant.OPERATION.WORLD) {
                // Same dialog setup as the currency path; it is closed in both the completion and
                // the error handler below.
                final ACProgressFlower dialog = new ACProgressFlower.Builder(context)
                        .direction(100)
                        .themeColor(Color.WHITE)
                        .text(LoadingText)
                        .textTypeface(Font.ubuntu_medium_font(context))
                        .fadeColor(Color.DKGRAY).build();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // The feed is fetched from ServerUrl, and the article list comes back through the
                // OnTaskCompleted listener.
                Parser parser = new Parser();
                parser.execute(ServerUrl);
                parser.onFinish(new OnTaskCompleted() {
                    @Override
                    public void onTaskCompleted(@NotNull List<Article> list) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        // Per-article results collect in objectArrayList; image holds the picture
                        // of the article being processed.
                        ArrayList<HtmlNewsObject> objectArrayList = new ArrayList<>();
                        ArrayList<HtmlDescriptionObject> descriptionArraylist = new ArrayList<>();
                        String image = null;
                        Utility.Logger("Rss Feed", String.valueOf(list.size()));
                        // Each article is handled inside its own try, so an exception from one
                        // article drops only that article and the loop goes on with the next.
                        for (int i = 0; i < list.size(); i++) {
                            try {
                                // The same description list is cleared and refilled for every
                                // article; each news object copies its entries into its own list.
                                descriptionArraylist.clear();
                                // The RSS description is HTML; its ordered list items hold the
                                // related headlines.
                                Document doc = Jsoup.parse(list.get(i).getDescription());
                                Utility.Logger(ConnectionBuilder.class.getName(),"Image = "+list.get(i).getImage());
                                // An article with no image of its own gets null, never the
                                // previous article's picture.
                                image = list.get(i).getImage();
                                // Each li inside an ol becomes one HtmlDescriptionObject; a
                                // description without such a list yields an empty list for that
                                // article.
                                Elements itemElements = doc.select("ol li");
                                Utility.Logger(ConnectionBuilder.class.getName(),"ItemElements = "+itemElements.html());
                                for (Element elem : itemElements) {
                                    Element newItem = elem.select("a").first();
                                    Element fontItem = elem.select("font").first();
                                    // Jsoup's Elements.attr returns the href of the first matched
                                    // anchor that has one, or an empty string when none does, so
                                    // the link is never null while the title can be.
                                    String newLink = elem.select("a").attr("href");
                                    String title = null;
                                    if(newItem!=null) {
                                        title = newItem.text();
                                    }
                                    // The text of the first font tag names the publisher; without
                                    // one the source defaults to "Google News".
                                    String source ;
                                    if (fontItem!=null) {
                                        source = fontItem.text();
                                    }else {
                                        source = "Google News";
                                    }
                                    HtmlDescriptionObject descriptionObject = new HtmlDescriptionObject()
                                            .setLink(newLink)
                                            .setTitle(title)
                                            .setNewSource(source);
                                    descriptionArraylist.add(descriptionObject);
                                }

                                // The category label comes from the enum name: TECHNOLOGY becomes
                                // "technology" and is then passed to Utility.capitalize.
                                HtmlNewsObject htmlNewsObject = new HtmlNewsObject()
                                        .setTitle(list.get(i).getTitle())
                                        .setCategory(Utility.capitalize(operation.name().toLowerCase()))
                                        .setPubDate(list.get(i).getPubDate())
                                        .setLink(list.get(i).getLink())
                                        .setPicture(image)
                                        .setDescriptionObjectArrayList(descriptionArraylist);
                                objectArrayList.add(htmlNewsObject);
                            }catch (Exception e){
                                // The failed article is logged and left out; objectArrayList keeps
                                // only the articles that finished.
                                e.printStackTrace();
                            }
                        }
                        Utility.extraData("Object", objectArrayList.toString());
                        // Success is reported even when the list is empty, for example when the
                        // feed had no articles or every article failed.
                        if (connectionCallback != null) {
                            connectionCallback.onSuccess(objectArrayList);
                        }

                    }

                    @Override
                    public void onError(@NotNull Exception e) {
                        // A fetch or parse failure reaches the caller as the localized
                        // parsing-error string, not as the exception's own message.
                        e.printStackTrace();
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (connectionCallback != null)
                            connectionCallback.onError(Utility.getStringFromRes(context,R.string.error_while_parsing));
                    }
                });
            }
        } else {
            // requestData.getJsonData() becomes the POST body. It is ignored for GET.
            initRequest = new InitRequest(context, ServerUrl, LoadingText, Type, requestData.getJsonData()) {
                @Override
                public void onSuccess(String data, ACProgressFlower dialog) {
                    // The dialog passed in is the one InitRequest built in onPreExecute; it is
                    // closed before any result handling.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }


                    /*Checking There Is Not Any Error From Server*/
                    // An empty body is a failed request too. The callback takes the error in
                    // place of the toast, as with the internet check.
                    if (data.trim().isEmpty() || data.equalsIgnoreCase(Connection.CONNECTION_ERROR)) {
                        if (connectionCallback != null)
                            connectionCallback.onError(Utility.getStringFromRes(context, R.string.connection_error));
                        else
                            Utility.Toaster(context, Utility.getStringFromRes(context, R.string.connection_error), Toast.LENGTH_LONG);

                    } else {

                        // dataObject, code and message start as null; an operation with no branch
                        // below keeps all three null and ends in onError with a null message.
                        Gson gson = new Gson();
                        Object dataObject = null;
                        String code = null;
                        String message = null;

                        // Each operation selects the Gson model for its response, and several
                        // share one: COMMENTS and ADD_COMMENTS both parse into ListCommentJson,
                        // and REGISTER, LOGIN, UPDATE_PROFILE and FORGOT into RegisterJson. A body
                        // that is not valid JSON for the model makes Gson throw here, on the main
                        // thread.
                        if (operation == Constant.OPERATION.HOME) {
                            HomeJson homeJson = gson.fromJson(data, HomeJson.class);
                            dataObject = homeJson;
                            code = homeJson.getCode();
                            message = homeJson.getMessage();
                        }
                                 else if (operation == Constant.OPERATION.ANCHOR_ARTICLES) {
                            AnchorJson anchorJson = gson.fromJson(data, AnchorJson.class);
                            dataObject = anchorJson;
                            code = anchorJson.getCode();
                            message = anchorJson.getMessage();
                        }else if (operation == Constant.OPERATION.CATEGORY_NEWS) {
                            CategoryNewsJson categoryNewsJson = gson.fromJson(data, CategoryNewsJson.class);
                            dataObject = categoryNewsJson;
                            code = categoryNewsJson.getCode();
                            message = categoryNewsJson.getMessage();
                        }else if (operation == Constant.OPERATION.COMMENTS) {
                            ListCommentJson listCommentJson = gson.fromJson(data, ListCommentJson.class);
                            dataObject = listCommentJson;
                            code = listCommentJson.getCode();
                            message = listCommentJson.getMessage();
                        }else if (operation == Constant.OPERATION.ADD_COMMENTS) {
                            ListCommentJson addCommentJson = gson.fromJson(data, ListCommentJson.class);
                            dataObject = addCommentJson;
                            code = addCommentJson.getCode();
                            message = addCommentJson.getMessage();
                        }else if (operation == Constant.OPERATION.FAVOURITES) {
                            // The favourites list, add and delete operations all read
                            // FavouriteJson and differ only in which request produced the data.
                            FavouriteJson favouriteJson  = gson.fromJson(data, FavouriteJson.class);
                            dataObject = favouriteJson ;
                            code = favouriteJson .getCode();
                            message = favouriteJson .getMessage();
                        }else if (operation == Constant.OPERATION.ADD_FAVOURITES) {
                            FavouriteJson addFavouriteJson  = gson.fromJson(data, FavouriteJson.class);
                            dataObject = addFavouriteJson ;
                            code = addFavouriteJson .getCode();
                            message = addFavouriteJson .getMessage();
                        }else if (operation == Constant.OPERATION.DELETE_FAVOURITES) {
                            FavouriteJson deleteFavouriteJson  = gson.fromJson(data, FavouriteJson.class);
                            dataObject = deleteFavouriteJson ;
                            code = deleteFavouriteJson .getCode();
                            message = deleteFavouriteJson .getMessage();
                        }else if (operation == Constant.OPERATION.REGISTER) {
                            RegisterJson registerJson = gson.fromJson(data, RegisterJson.class);
                            dataObject = registerJson;
                            code = registerJson.getCode();
                            message = registerJson.getMessage();
                        }

                        else if (operation == Constant.OPERATION.LOGIN) {
                            RegisterJson loginJson = gson.fromJson(data, RegisterJson.class);
                            dataObject = loginJson;
                            code = loginJson.getCode();
                            message = loginJson.getMessage();
                        }
                        else if (operation == Constant.OPERATION.UPDATE_PROFILE) {
                            RegisterJson updateJson = gson.fromJson(data, RegisterJson.class);
                            dataObject = updateJson;
                            code = updateJson.getCode();
                            message = updateJson.getMessage();
                        }else if (operation == Constant.OPERATION.LIVE_CURRENCY) {
                            // This branch reads no code from the body; it sets the success code
                            // and a fixed message itself, so parsed currency data always counts as
                            // success.
                            CurrencyJson currencyJson = gson.fromJson(data, CurrencyJson.class);
                            dataObject = currencyJson;
                            code = Constant.ErrorCodes.success_code;
                            message = "Retrieve Successfully";
                        }else if (operation == Constant.OPERATION.FORGOT) {
                            RegisterJson forgotJson = gson.fromJson(data, RegisterJson.class);
                            dataObject = forgotJson;
                            code = forgotJson.getCode();
                            message = forgotJson.getMessage();
                        }


                        // Only a code matching the success code reaches onSuccess. Every other
                        // code, a missing one included, reaches onError with the server's message.
                        if (connectionCallback != null && Constant.ErrorCodes.success_code.equalsIgnoreCase(code)) {
                            // success_code.equalsIgnoreCase(code) is called on the constant, so a
                            // null code simply fails the test instead of throwing; matching
                            // ignores case, so "SUCCESS" and "success" compare equal.
                            connectionCallback.onSuccess(dataObject);
                        } else if (connectionCallback != null && Constant.ErrorCodes.error_code.equalsIgnoreCase(code)) {
                            connectionCallback.onError(message);
                        } else if (connectionCallback != null) {
                            //Should work on status code error
                            connectionCallback.onError(message);
                        }

                    }
                }
            };

            // execute() runs doInBackground off the main thread, while onPreExecute, onPostExecute
            // and therefore onSuccess run on the main thread.
            initRequest.execute();

        }
    }

    /*Creating Connection Request*/
    private static abstract class InitRequest extends AsyncTask<String, String, String> {

        /**
         * Fields are copied from the constructor and read across the task's stages; dialog is
         * created in onPreExecute and reused in onPostExecute.
         */
        public String serverUrl;
        public String loadingMessage;
        public String type;
        public ACProgressFlower dialog;
        public Context context;
        public String jsonData;


        public InitRequest(Context context, final String ServerUrl, final String LoadingText, final String Type,
                           String jsonData) {
            this.serverUrl = ServerUrl;
            this.loadingMessage = LoadingText;
            this.type = Type;
            this.context = context;
            this.jsonData = jsonData;
            Utility.Logger("Data in One", "Server " + ServerUrl + " Loading Message " + LoadingText + " Type " + Type);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // show() runs only when context is set; the dialog object exists either way, so
            // onPostExecute can test isShowing on it.
            dialog = new ACProgressFlower.Builder(context)
                    .direction(100)
                    .themeColor(Color.WHITE)
                    .text(loadingMessage)
                    .textTypeface(Font.ubuntu_medium_font(context))
                    .fadeColor(Color.DKGRAY).build();
            dialog.setCanceledOnTouchOutside(false);
            if (context != null) {
                dialog.show();
            }
            Utility.Logger("Data in Constructor", "Server " + serverUrl + " Loading Message " + loadingMessage + " Type " + type);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Utility.Logger("Data Getting Data", s + " ");
            // onSuccess receives the raw body and the dialog; the isShowing check after it closes
            // the dialog if the subclass left it open.
            onSuccess(s, dialog);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

        }

        @Override
        protected String doInBackground(String... params) {


            // Type is matched against the enum names without regard to case: "post" sends jsonData
            // through the three-argument makeRequest, "GET" uses the URL alone, and any other
            // value returns null without making a request.
            return type.equalsIgnoreCase(Constant.REQUEST_TYPE.POST.name()) ?
                    Connection.makeRequest(serverUrl, jsonData, type) :
                    (type.equalsIgnoreCase(Constant.REQUEST_TYPE.GET.name()) ?
                            Connection.makeRequest(serverUrl) : null);


        }

        /**
         * Implemented by the anonymous subclass in the ConnectionBuilder constructor, which does
         * all parsing and callback dispatch.
         */
        public abstract void onSuccess(String data, ACProgressFlower dialog);
    }

    /**
     * Setter chain that collects the constructor arguments; each setter returns this, so fields
     * can be set in any order before createConnection.
     */
    public static class CreateConnection {

        Context context;
        /**
         * latitude and longitude matter only for the weather operation, and jsonData only for POST
         * requests on the InitRequest path.
         */
        String serverUrl, loadingText, jsonData, type, latitude, longitude;
        Constant.OPERATION operation;
        InternetCallback internetCallback;
        ConnectionCallback connectionCallback;

        public Context getContext() {
            return context;
        }

        public CreateConnection setContext(Context context) {
            this.context = context;
            return this;
        }

        public String getLoadingText() {
            return loadingText;
        }

        public CreateConnection setLoadingText(String loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        public String getJsonData() {
            return jsonData;
        }

        public CreateConnection setJsonData(String jsonData) {
            this.jsonData = jsonData;
            return this;
        }

        public Constant.OPERATION getOperation() {
            return operation;
        }

        public CreateConnection setOperation(Constant.OPERATION operation) {
            this.operation = operation;
            return this;
        }

        public ConnectionCallback getConnectionCallback() {
            return connectionCallback;
        }

        public CreateConnection setConnectionCallback(ConnectionCallback connectionCallback) {
            this.connectionCallback = connectionCallback;
            return this;

        }

        public InternetCallback getInternetCallback() {
            return internetCallback;
        }

        public CreateConnection setInternetCallback(InternetCallback internetCallback) {
            this.internetCallback = internetCallback;
            return this;
        }

        public String getType() {
            return type;
        }

        public CreateConnection setType(String type) {
            this.type = type;
            return this;
        }

        public String getServerUrl() {
            return serverUrl;
        }

        public CreateConnection setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public String getLatitude() {
            return latitude;
        }

        public CreateConnection setLatitude(String latitude) {
            this.latitude = latitude;
            return this;
        }

        public String getLongitude() {
            return longitude;
        }

        public CreateConnection setLongitude(String longitude) {
            this.longitude = longitude;
            return this;
        }

        /**
         * Calling this starts the request at once, because the ConnectionBuilder constructor does
         * the work; unset fields are passed as null, and jsonData, latitude and longitude are
         * wrapped in a new DataObject.
         */
        public ConnectionBuilder createConnection() {
            return new ConnectionBuilder(context, serverUrl, loadingText, new DataObject()
                    .setJsonData(jsonData)
                    .setLatitude(latitude)
                    .setLongitude(longitude), type, operation, connectionCallback, internetCallback);
        }
    }

}
