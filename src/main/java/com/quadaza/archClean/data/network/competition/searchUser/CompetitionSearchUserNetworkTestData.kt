/*
 * Answers user searches locally from a fixed list of names. getUsers wraps the query in an
 * Observable whose map step filters the names by case-insensitive substring and turns each match
 * into a model with a random id. The only shared state is the read-only name list. The result is
 * rebuilt on every subscription, so ids differ between subscribers.
 */
package com.quadaza.archClean.data.network.competition.searchUser

import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModel
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModels
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import java.util.Random
import rx.Observable

class CompetitionSearchUserNetworkTestData : ICompetitionSearchUserNetwork {
    /**
     * Every search reads this list. Its order sets the order of results, and entries are matched
     * exactly as written, digits included.
     */
    val userName : List<String> = listOf("Абрам","Аваз","Аввакум","Август1","Августин","Авдей5","Авраам1","Автандил7","Агап","Агафон","Аггей","Адам","Адис","Адольф","Адриан","Азамат","Айдар","Айнур","Айрат","Аким","Алан","Алей","Александр","Алексей","Али","Альберт","Альфред","Амадей","Амадеус","Амаяк","Амвросий","Ананий","Анастасий","Анатолий","Анвар","Ангел","Андоим","Андрей","Аникита","Антон","Арам","Арий","Аристарх","Аркадий","Арман","Арно","Арнольд","Арон","Арсен","Арсений","Арслан","Артем","Артемий","Артур","Архип","Аскар","Аскольд","Аслан","Афанасий","Ахмет","Ашот","Бальтазар","Бежен","Бенедикт","Берек","Бернард","Бертран","Богдан","Болеслав","Борис","Бронислав","Булат","Вадим","Валентин","Валерий","Вальтер","Варфоломей","Василий","Вацлав","Велизар","Венедикт","Вениамин","Викентий","Виктор","Вилли","Вильгельм","Виссарион","Виталий","Витольд","Владимир","Владислав","Владлен","Володар","Вольдемар","Всеволод","Вячеслав","Гавриил","Галактион","Гарри","Гастон","Гаяс","Геннадий","Геракл","Геральд","Герасим","Герман","Горислав","Градимир","Густав","Давид","Дамир","Даниил","Даниэль","Данияр","Дарий","Джамал","Джордан","Дональд","Донат","Евграф","Евстафий","Елеазар","Ермолай","Жан","Ждан","Захар","Ибрагим","Иван","Игнатий","Илларион","Ильдар","Ильнар","Иоанн","Искандер","Ислам","Камиль","Карим","Карл","Кондрат","Константин","Кузьма","Лавр","Лаврентий","Лука","Макар","Максим","Максимилиан","Марат","Марк","Марсель","Мартин","Матвей","Мирослав","Митрофан","Михаил","Мстислав","Мурат","Назар","Назарий","Наиль","Натан","Наум","Никанор","Никита","Николай","Норман","Олан","Оскар","Павел","Платон","Равиль","Радик","Радмир","Радомир","Раду","Рамазан","Рамиль","Ратибор","Ратмир","Рафаэль","Рахим","Рашид","Ринат","Ричард","Ролан","Роман","Ростислав","Руслан","Рустам","Сабир","Савва","Савелий","Салим","Самвел","Самсон","Святослав","Севастьян","Серафим","Спартак","Станислав","Степан","Стефан","Сулейман","Султан","Тагир","Тамерлан","Тарас","Тигран","Умар","Фаддей","Фарид","Фердинанд","Фома","Франц","Фуад","Харитон","Хасан","Христиан","Шамиль","Эдвард","Эдгар","Эдуард","Эльдар","Эммануил","Юлиан","Януарий")

    /**
     * Emits exactly one ResponseRep, always tagged SUCCES, even when nothing matches; in that case
     * the model holds an empty list.
     */
    override fun getUsers(query: String): Observable<ResponseRep<CompetitionSearchUserModels>> {
        // The model is built inside map, so filtering runs on subscription rather than when
        // getUsers is called.
        val observable = Observable.just(query).map { ResponseRep(TypeResponseRep.SUCCES,createCompetitionSearchToJavaModel(query)) }
        return observable
    }

    /**
     * Both sides are lowercased, so query "ар" matches "Арам" and "Макар". An empty query matches
     * every name because contains("") is true.
     */
    fun createCompetitionSearchToJavaModel(query: String) : CompetitionSearchUserModels{
        val users = userName.filter { it.toLowerCase().contains(query.toLowerCase()) }
                .map(this::createUserModel)
        return CompetitionSearchUserModels(users)
    }

    /**
     * The id comes from nextInt(5000), so it lies in 0..4999 and can repeat across users;
     * nextInt(1) only ever returns 0.
     */
    fun createUserModel(name: String) : CompetitionSearchUserModel {
        var competitionSearchUserModel = CompetitionSearchUserModel(Random().nextInt(5000),name,
                "http://www.avatarmovie.com/assets/backgrounds/avtr-he-bg-03.jpg", Random().nextInt(1),"Moscow")
        return competitionSearchUserModel
    }


}
