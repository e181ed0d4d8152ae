/*
 * Presenter for the registration and profile form. It keeps one User object, taken from
 * User.getInstance() in onCreate, and an IView. The setters and the TextWatchers it hands out
 * write input straight into that User and refresh the view's check image. onCreate must run before
 * any other method, because user is null until then. verifyRegistration checks the fields one by
 * one, asks the view to save to the database, and sends a SetProfile request through
 * TCPAsyncManager. The reply is posted back through handler, and every view call checks for null
 * because onDestroy may clear the view first.
 */
package com.quadaza.presentationLayer.usersRegistrationProfile.presenterPack;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetProfile;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.food.models.CountryDataModel;
import com.quadaza.models.User;
import com.quadaza.models.UserAccountModel;
import com.quadaza.presentationLayer.usersRegistrationProfile.view.IView;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter implements IPresenter {
    private static String TAG = "PRESENTER";
    /**
     * Null until onCreate; calling any setter before onCreate throws NullPointerException.
     */
    User user;
    /**
     * Set in onCreate and cleared in onDestroy; every use checks for null because server replies
     * can arrive after the view is gone.
     */
    IView view;
    Calendar calendar;
    /**
     * Created when the presenter is built, so the posted Runnables run on the Looper of the thread
     * that constructed it, not on the response callback's thread.
     */
    private Handler handler = new Handler();
    public void setProgressOpen(boolean progressOpen) {
        this.progressOpen = progressOpen;
    }

    /**
     * Kept here rather than in the view, so that onCreate with a new view can show or hide the
     * progress indicator to match a request still in flight.
     */
    private boolean progressOpen = false;

    /**
     *
     * @param modelArrayList массив аккаунтов с extraData и id типа соц. сети
     * @return фамилия из соц. сетей или пустая строка
     */
    public static String getSocLastName(ArrayList<UserAccountModel>modelArrayList){
        // Each account's extraData is parsed; only accounts whose id equals getVkAccountId() or
        // getFbAccountId() are read, and a later match overwrites an earlier one. For example,
        // with a VK account and then an FB account that both have last_name, the FB value is
        // returned. A JSONException skips only that account, and an empty list returns "".
        String result = "";
        JSONObject jsonObject;
        for (UserAccountModel model :
               modelArrayList ) {
            try {
                jsonObject= new JSONObject(model.getExtraData());
                if (model.getAccount_id() == GetProfile.getVkAccountId()){
                    if (jsonObject.has("last_name"))
                    result = jsonObject.getString("last_name");
                    continue;
                }
                if (model.getAccount_id() == GetProfile.getFbAccountId())
                    if (jsonObject.has("last_name"))
                    result = jsonObject.getString("last_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result == null ? "" : result;
    }
    public static String getSocName(ArrayList<UserAccountModel>modelArrayList){
        // Works like getSocLastName but reads first_name. The last matching account that has the
        // key wins, and "" is returned when none does.
        String result = "";
        JSONObject jsonObject;
        for (UserAccountModel model :
                modelArrayList ) {
            try {
                jsonObject= new JSONObject(model.getExtraData());
                if (model.getAccount_id() == GetProfile.getVkAccountId()){
                    if (jsonObject.has("first_name"))
                        result = jsonObject.getString("first_name");
                    continue;
                }
                if (model.getAccount_id() == GetProfile.getFbAccountId())
                if (jsonObject.has("first_name"))
                    result = jsonObject.getString("first_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result == null ? "" : result;
    }

    /**
     * Проверка Email на корректность
     */
    public static boolean isMailCorrect(CharSequence mail){
        return mail.toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" +
                "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    }

    /**
     * Подготовка отображения, проверка на заполнение всех полей
     */
    @Override
    public void onCreate(IView view) {
        this.view = view;
        user = User.getInstance();
        // Copies the getter values into the public fields, because the later checks read growth
        // and weight directly.
        user.growth=user.getGrowth();
        user.weight=user.getWeight();
        // Social-account data is pulled in only when no email is set yet.
        if(user.getEmail()==null || user.getEmail().length()<1){
          fillUserFromSocAccounts();
        }
        calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -10);
        calendar.add(Calendar.YEAR, -100);

        // Shows or hides the progress indicator to match progressOpen, for example when the view
        // is recreated while a request is still pending.
        if(isProgressOpen() && view != null){
            view.startProgress();
           }else if(!isProgressOpen()&&view != null){
            view.stopProgress();
        }

        // Opens the country/city dialog only when every other check in isOnliCountryOrCityNeed
        // passes and country or city is still missing.
        if(isOnliCountryOrCityNeed()&&view != null){
            view.showCountryCityDlg();
        }
    }

    @Override
    public void onDestroy() {
        view=null;
    }

    @Override
    public int getCountryId() {
        // Expects getCountryDataModel() to be non-null.
        return user.getCountryDataModel().getId();
    }


     @Override
     public User getUsersModel(){
         return user;
     }

    @Override
    public boolean isAllRequiredFieldsSet() {
        // Drives only the check image. Unlike allFieldsFilled, it does not look at nickname,
        // times, email, country or city, so the image can show complete while verifyRegistration
        // still refuses. Expects name and second name to be non-null.
        return !(
                user.getName().isEmpty() ||
                user.getSecondName().isEmpty() ||
                user.growth ==0   ||
                user.weight ==0  ||
                user.getActivityType() == null
                );
    }

    @Override
    public void setDiabetic(boolean state){
        user.setDiabet(state);
    }

    @Override
    public boolean isProgressOpen() {
        return progressOpen;
    }


    @Override
    public void setCity(String name, int id){
        user.getCityDataModel().setTitle(name);
        user.getCityDataModel().setId(id);
    }

    @Override
    public void setCity(CountryDataModel cd) {
        user.setCityDataModel(cd);
    }

    @Override
    public void setCountry(String name,int id){
            user.getCountryDataModel().setTitle(name);
            user.getCountryDataModel().setId(id);
    }

    @Override
    public void setEmail(String email){
        user.setEmail(email);
    }

    @Override
    public void setLifeStyle(UserContract.ActivityType activityType){
        // A null activity type falls back to the first ActivityType constant, so the check image
        // always sees a non-null value after this call.
        if(activityType!=null){
            user.setActivityTypeValue(activityType);
        }else {
            user.setActivityTypeValue(UserContract.ActivityType.values()[0]);
        }
        if(view != null)view.changeCheckImg(isAllRequiredFieldsSet());
    }

    @Override
    public void setTelephone(String telephone){
        user.setTelephoneNumber(telephone);
    }

    @Override
    public void setUsersBirthDate(long birthDate){
        user.setBirthday(birthDate);
    }

    @Override
    public void setUsersFatherName(String fatherName){
        user.setFatherName(fatherName);

    }

    @Override
    public void setUsersGender(boolean isMale){
        user.setMale(isMale);
    }

    @Override
    public void setUsersHeight(float value){
        user.growth = value;
        if(view != null)view.changeCheckImg(isAllRequiredFieldsSet());
    }

    @Override
    public void setUsersName(String name){
        user.setName(name);
    }
    @Override
    public void setUsersSecondName(String secondName){
        user.setSecondName(secondName);
    }

    @Override
    public void  setUsersTimeDown(int time){
        user.setEndDay(time);
        // Records when the day mode last changed. setUsersTimeUp does the same, so either time
        // edit updates the stamp.
        user.setDayModeChanged(System.currentTimeMillis());
        if(view != null)view.changeCheckImg(isAllRequiredFieldsSet());
    }

    @Override
    public void  setUsersTimeUp(int time){
        user.setStatDay(time);
        user.setDayModeChanged(System.currentTimeMillis());
        if(view != null)view.changeCheckImg(isAllRequiredFieldsSet());
    }
    @Override
    public void setUsersWeight(float value){
        user.weight=value;
        if(view != null)view.changeCheckImg(isAllRequiredFieldsSet());
    }


    /**
     * TextWatcher для телефона. Если текст содержит не числовые значения
     * он заменается на прошлое значение
     * текст проверяется на символы: +0123456789
     * @return {@link TextWatcher} с переопределенными методами
     */
    @Override
    public TextWatcher telephoneWatcher(){
        // Each call returns a new watcher with its own previous text. The pattern accepts an
        // optional leading plus followed by digits. For example, "+7912" is kept, while typing "a"
        // to get "+7912a" restores "+7912". Replacing the Editable inside afterTextChanged calls
        // the watcher again, and the restored text matches, so that call just stores it. The phone
        // number is always written from the final text.
        return new TextWatcher() {
            String previous ="";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(! Pattern.compile("\\+?\\d*").matcher(s).matches()){
                    s.replace(0,s.length(),previous);
                }else {
                    previous = s.toString();
                }
                user.setTelephoneNumber(s.toString());
            }
        };
    }

    /**
     * Проверка ввода и отправка профиля на сервер
     */
    @Override
    public void verifyRegistration(String startDay, String endDay){
        // Nothing happens when validation fails (a dialog is already shown) or when no view is
        // attached. The profile is saved locally through the view before the request is sent.
        if (allFieldsFilled(startDay,endDay)) {
            if(view != null){
                setProgressOpen(true);
               view.startProgress();
                view.changeCheckImg(true);
                view.saveProfileToDB();
                RequestModel requestModel = new RequestModel(new SetProfile());
                TCPAsyncManager.INSTANCE.sendRequest(requestModel, new ResponseListener() {
                    @Override
                    public void response(RequestModel requestModel, ResponseObject responseObject) {
                        // A null reply, null data or an EmptyPackage reply all count as a
                        // connection error. The progress state is reset on the handler's thread.
                        if(responseObject==null ||
                                responseObject.getData() == null ||
                                responseObject.getClass().equals(EmptyPackage.class)){
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setProgressOpen(false);
                                    if (view != null) {
                                        view.stopProgress();
                                        view.showToast("Ошибка связи с сервером");
                                    }
                                }
                            });
                        }else {
                            // The reply data's string form is compared with the duplicate-email
                            // code. Any other non-null data counts as success.
                            if ("AUTH_DUPLICATE_EMAIL".equals(responseObject.getData().toString())){
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        setProgressOpen(false);
                                        if (view != null) {
                                            view.stopProgress();
                                            view.showToast("Данный E-mail уже используется");
                                        }
                                    }
                                });
                            }else {
                                // The analytics event and goNext run only if the view is still
                                // attached when the Runnable runs. setProgressOpen(false) runs
                                // either way.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        setProgressOpen(false);
                                        if (view != null) {
                                            ValsarexAnalytics.Companion.send(EventAnalytics.NEW_PROFILE_FILL_SUCCESS);
                                            view.stopProgress();
                                            view.goNext();
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
    }
    /**
     *TextWatcher для EditeText который позволяет вводить только буквы, пробелы и символ "-"
     * @param id id вьюхи которая изменилась
     * @return Возвращает {@link TextWatcher} c реализованными методами
     */
    @Override
    public TextWatcher watchText(int id){
        // The id passed in decides which User field setUserFIO updates. The pattern allows Latin
        // and Cyrillic letters, hyphens and whitespace. For example, "Anna-Maria" is kept, while
        // "Anna1" is reverted to "Anna". The value is written even after a revert, and the check
        // image is then refreshed.
        return new TextWatcher() {
            CharSequence previous ="";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(! Pattern.compile("\\s?[a-zA-Zа-яА-яё\\-\\s]*\\s?").matcher(s).matches()){
                    s.replace(0,s.length(),previous);
                }else {
                    previous = s.toString();
                }
                setUserFIO(id,s.toString());
                }};
    }

    /**
     * Отображает информацию о недостающих данных
     * @return все ли поля заполнены
     */
    private boolean allFieldsFilled(String startDay, String endDay){
        // The checks run in a fixed order, and the first one that fails shows a single error
        // dialog and returns false, so the user sees one missing field at a time.
        if(user.getName().isEmpty()){
            if(view != null)view.showErrorDialog("Нужно заполнить поле \"Имя\"");
            return false;
        }else if(user.getSecondName().isEmpty()){
            if(view != null)view.showErrorDialog("Нужно заполнить поле \"Фамилия\"");
            return false;
        }else if(user.getNickName()==null ||user.getNickName().isEmpty()){
            if(view != null)view.showErrorDialog("Нужно заполнить поле \"Никнейм\"");
            return false;
        }else if(user.growth ==0){
            if(view != null)view.showErrorDialog("Нужно заполнить поле \"Рост\"");
            return false;
        }else if(user.weight==0){
            if(view != null)view.showErrorDialog("Нужно заполнить поле \"Вес\"");
            return false;
        }else if(user.getActivityType() ==null){
            if(view != null)view.showErrorDialog("Нужно заполнить поле \"Образ жизни\"");
            return false;
        }else if(startDay.equals("")){
            if(view != null)view.showErrorDialog("Нужно заполнить поле \"Время пробуждения\"");
            return false;
        }else if(endDay.equals("")){
            if(view != null)view.showErrorDialog("Нужно заполнить поле \"Время отхода ко сну\"");
            return false;
        }else if(user.getStatDay()>=0 && user.getStatDay() <=1439 &&
                user.getEndDay()>=0&& user.getEndDay()<=1439 &&
                user.getStatDay() == user.getEndDay() ){
            if(view != null)view.showErrorDialog("Время пробуждения не должно совпадать со временем отхода ко сну");
            return false;
        }else if(user.getEmail()==null || user.getEmail().length()<1 || !isMailCorrect(user.getEmail())){
            if(view != null)view.showErrorDialog("E-mail введен некорректно");
            return false;
        }else if(!user.hasCountyOrCity(user.getCountryDataModel())){
            if(view != null) view.showErrorDialog("Выберите страну");
            return false;
        }else if (!user.hasCountyOrCity(user.getCityDataModel())){
            if (view != null) view.showErrorDialog("Выберите город");
            return false;
        }
        return true;
    }

    /**
     * Заполняет пустые поля пользователя данными из аккаунтов соц. сетей
     */
    private void fillUserFromSocAccounts(){
        // Returns early unless there is at least one non-null account whose id is getVkAccountId()
        // or getFbAccountId().
        if(user.getAccounts()==null || user.getAccounts().size()<=0) return;
        boolean isHasRight = false;
        for (UserAccountModel modelAc:
             user.getAccounts()) {
            if(modelAc!=null){
                if(modelAc.getAccount_id() == GetProfile.getVkAccountId() ||modelAc.getAccount_id() == GetProfile.getFbAccountId()){
                    isHasRight =true;
                    break;
                }
            }
        }
        if(!isHasRight)return;
        ArrayList<UserAccountModel> accounts = user.getAccounts();
        // Only a name that is non-null and empty gets replaced; a null name is left as it is. The
        // second name follows the same rule.
        if(user.getName()!=null && user.getName().length()<1){
            user.setName(getSocName(accounts));
        }
        if(user.getSecondName()!=null && user.getSecondName().length()<1){
            user.setSecondName(getSocLastName(accounts));
        }
        // A birthday of 0 is treated as unset.
        if(user.getBirthday()==0){
            user.setBirthday(getSocBirthday(accounts));
        }
        // Country, city and gender are taken only while no country is set, so what was picked
        // or stored stays when the form is shown again. If no VK account has a country, it
        // becomes a new empty CountryDataModel.
        if(!user.hasCountyOrCity(user.getCountryDataModel())){
            user.setCountryDataModel(tryGetCountry(accounts));
            // The city is replaced by tryGetCity's result only when the current city id is above
            // -1; with id -1 the current city model stays.
            if(user.getCityDataModel().getId()>-1){
                user.setCityDataModel(tryGetCity(accounts));
            }
            // With no gender data it becomes male.
            user.setIsMale(isMale(accounts));
        }
    }

    /**
     * @param modelArrayList - ссылке на аккаунты Пользователю
     * @return дата рождения из VK или 0
     */
    private long getSocBirthday(ArrayList<UserAccountModel> modelArrayList){
        // Only accounts with the getVkAccountId() id and a bdate of three dot-separated parts are
        // used. For example, "5.3.1990" gives year 1990, Calendar month 2 (months count from zero)
        // and day 5, with the current time of day kept. A value like "5.3" is ignored. A later
        // matching account overwrites the result, and 0 is returned when none matches.
        long birthday =0;
        JSONObject jsonObject;
        for (UserAccountModel model :
                modelArrayList ) {
            try {
                jsonObject= new JSONObject(model.getExtraData());
                String[] dateParts = "".split("\\.");
                if (model.getAccount_id() == GetProfile.getVkAccountId()){
                    if (jsonObject.has("bdate"))
                        dateParts = jsonObject.getString("bdate").split("\\.");
                    if(dateParts.length==3){
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.YEAR,Integer.valueOf(dateParts[2]));
                        c.set(Calendar.MONTH,Integer.valueOf(dateParts[1])-1);
                        c.set(Calendar.DAY_OF_MONTH,Integer.valueOf(dateParts[0]));
                        birthday = c.getTimeInMillis();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return birthday;
    }

    /**
     * @param modelArrayList аккаунты из соц сетей
     * @return пол по последнему аккаунту, где он указан; по умолчанию мужской
     */
    private boolean isMale(ArrayList<UserAccountModel> modelArrayList){
        // Starts as male. For a getVkAccountId() account, sex 2 gives male and any other present
        // value gives female. For a getFbAccountId() account, gender "male" gives male and
        // anything else gives female. Later accounts override earlier ones.
        boolean isMale =true;
        JSONObject jsonObject;
        for (UserAccountModel model :
                modelArrayList ) {
            try {
                jsonObject= new JSONObject(model.getExtraData());
                if (model.getAccount_id() == GetProfile.getVkAccountId()){
                    if (jsonObject.has("sex")) {
                        if(jsonObject.getInt("sex") == 2) {
                            isMale = true;
                            continue;
                        }
                        isMale = false;
                    }
                }else if (model.getAccount_id() == GetProfile.getFbAccountId() &&
                        jsonObject.has("gender")){
                    isMale = jsonObject.getString("gender").equals("male");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isMale;
    }

    /**
     * Показать диалог выбора/изменения страны/города? Если = true - перейти к выбору страны
     */
    private boolean isOnliCountryOrCityNeed(){
         // Repeats the order of allFieldsFilled without the nickname and time-string checks. It
         // returns true only when every earlier check passes and the country or city is missing.
         if(user.getName().isEmpty()){
            return false;
        }else if(user.getSecondName().isEmpty()){
            return false;
        }else if(user.growth ==0){
            return false;
        }else if(user.weight==0){
            return false;
        }else if(user.getActivityType() ==null){
            return false;
        }else if(user.getStatDay()>=0&& user.getStatDay() <=1439 &&
                 user.getEndDay()>=0 && user.getEndDay()<=1439 &&
                 user.getStatDay() == user.getEndDay() ){
             return false;
        }else if(user.getEmail()==null || user.getEmail().length()<1 || !isMailCorrect(user.getEmail())){
            return false;
        }else if(!user.hasCountyOrCity(user.getCountryDataModel())){
            return true;
        }else if (!user.hasCountyOrCity(user.getCityDataModel())){
            return true;
        }else return false;
    }

    /**
     * @param viewId - ID вьюхи для которой происходит событие
     * @param value - новое значение
     */
    private void setUserFIO(int viewId, String value) {
        // Ids other than the four handled leave the User unchanged but still refresh the check
        // image.
        switch (viewId) {
            case R.id.userName: {
                setUsersName(value);
                break;
            }
            case R.id.secname: {
                setUsersSecondName(value);
                break;
            }
            case R.id.fathername: {
                setUsersFatherName(value);
                break;
            }
            case R.id.nickName:
                user.setNickName(value);
        }
        if(view != null)view.changeCheckImg(isAllRequiredFieldsSet());
    }
    /**
     * Пробуем найти город в соц сетях
     * @param modelArrayList ссылка на массив Аккаунтов
     * @return найденный {@link CountryDataModel}
     */
    private CountryDataModel tryGetCity(ArrayList<UserAccountModel> modelArrayList) {
        JSONObject jsonObject;
        // Starts from an empty CountryDataModel, which is returned when no getVkAccountId()
        // account has a city object with both id and title. The last such account wins. A city
        // value that is not a JSON object throws JSONException, which skips that account.
        CountryDataModel city = new CountryDataModel();
        for (UserAccountModel model :
                modelArrayList ) {
            try {
                jsonObject = new JSONObject(model.getExtraData());
                if(model.getAccount_id()== GetProfile.getVkAccountId() && jsonObject.has("city")) {
                       JSONObject cityJson = jsonObject.getJSONObject("city");
                    if(cityJson!=null && cityJson.has("id") && cityJson.has("title")){
                    city = new CountryDataModel(cityJson.getString("title"),cityJson.getInt("id"));
                    }
                }
            }catch (JSONException e){e.printStackTrace();}}
        return city;
    }
    /**
     * Пробуем найти страну в соц сетях
     * @param modelArrayList ссылка на массив Аккаунтов
     * @return найденный {@link CountryDataModel}
     */
    private CountryDataModel tryGetCountry(ArrayList<UserAccountModel> modelArrayList) {
        JSONObject jsonObject;
        // Same search as tryGetCity, reading the country object instead. An empty CountryDataModel
        // is returned when nothing is found.
        CountryDataModel country = new CountryDataModel();
        for (UserAccountModel model :
                modelArrayList ) {
            try {
                jsonObject = new JSONObject(model.getExtraData());
                if(model.getAccount_id()== GetProfile.getVkAccountId() && jsonObject.has("country")) {
                    JSONObject countryJson = jsonObject.getJSONObject("country");
                    if(countryJson!=null && countryJson.has("id") && countryJson.has("title")){
                        country = new CountryDataModel(countryJson.getString("title"),countryJson.getInt("id"));
                    }
                }
            }catch (JSONException e){e.printStackTrace();}
        }
        return country;
    }
}
