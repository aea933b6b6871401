package com.velvenex.helpers.firebase
