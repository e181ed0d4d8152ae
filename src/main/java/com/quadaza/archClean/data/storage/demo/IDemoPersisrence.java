package com.quadaza.archClean.data.storage.demo;

import rx.Observable;

/**
 * Слой контракта для 2 уровня ( Хранилище )
 */

public interface IDemoPersisrence {
    
    //Получаем тестовые данные
    Observable<String> getTestData();
}
